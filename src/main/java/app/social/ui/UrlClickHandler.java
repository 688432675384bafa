/*
 * Handles a click on an AnnotatedString by opening the URL annotation found at the clicked
 * character offset. The Integer offset is used as both start and end of getStringAnnotations with
 * the tag URL, so only annotations at that offset come back. The list then goes through lb.t.m0,
 * and a null result from it means nothing is opened. Anything thrown while reading the item or
 * opening it is caught and handed to zc.b_2.k instead of reaching the click. All five variant
 * branches run this same sequence.
 */
package app.social.ui;

import java.util.List;

import androidx.compose.ui.platform.UriHandler;
import androidx.compose.ui.text.AnnotatedString;

import yb.c_2;

public final class UrlClickHandler implements c_2 {
    // Selects which of the merged bodies runs; all of them open the URL under the clicked offset.
    public final int variant;
    /**
     * Must carry annotations tagged URL for any click to open something; with none, every click
     * does nothing.
     */
    public final AnnotatedString text;
    public final UriHandler uriHandler;

    public UrlClickHandler(AnnotatedString annotatedString, UriHandler uriHandler, int variant) {
        this.variant = variant;
        this.text = annotatedString;
        this.uriHandler = uriHandler;
    }

    @Override
    public final Object invoke(Object offset) {
        switch (this.variant) {
            case 0:
                int intValue = ((Integer) offset).intValue();
                // An offset of 5 asks for URL annotations at character 5, such as one spanning 3
                // to 10. A click on plain text between links gives an empty list.
                List<AnnotatedString.Range<String>> stringAnnotations = this.text.getStringAnnotations("URL", intValue, intValue);
                AnnotatedString.Range<String> range = (AnnotatedString.Range) lb.t.m0(stringAnnotations);
                if (range != null) {
                    UriHandler uriHandler = this.uriHandler;
                    try {
                        // The annotation's stored string goes to openUri unchanged. An exception
                        // from either call lands in the catch below.
                        String str = range.getItem();
                        uriHandler.openUri(str);
                    } catch (Throwable th) {
                        // Catching Throwable, not only Exception, keeps even errors raised while
                        // opening inside this handler.
                        zc.b_2.k(th);
                    }
                }
                // kb.k0.a is returned whether the URL was opened, absent or failed to open.
                return kb.k0.a;
            case 1:
                int intValue2 = ((Integer) offset).intValue();
                List<AnnotatedString.Range<String>> stringAnnotations2 = this.text.getStringAnnotations("URL", intValue2, intValue2);
                AnnotatedString.Range<String> range2 = (AnnotatedString.Range) lb.t.m0(stringAnnotations2);
                if (range2 != null) {
                    UriHandler uriHandler2 = this.uriHandler;
                    try {
                        String str2 = range2.getItem();
                        uriHandler2.openUri(str2);
                    } catch (Throwable failure2) {
                        zc.b_2.k(failure2);
                    }
                }
                return kb.k0.a;
            case 2:
                int intValue3 = ((Integer) offset).intValue();
                List<AnnotatedString.Range<String>> stringAnnotations3 = this.text.getStringAnnotations("URL", intValue3, intValue3);
                AnnotatedString.Range<String> range3 = (AnnotatedString.Range) lb.t.m0(stringAnnotations3);
                if (range3 != null) {
                    UriHandler uriHandler3 = this.uriHandler;
                    try {
                        String str3 = range3.getItem();
                        uriHandler3.openUri(str3);
                    } catch (Throwable failure3) {
                        zc.b_2.k(failure3);
                    }
                }
                return kb.k0.a;
            case 3:
                int intValue4 = ((Integer) offset).intValue();
                List<AnnotatedString.Range<String>> stringAnnotations4 = this.text.getStringAnnotations("URL", intValue4, intValue4);
                AnnotatedString.Range<String> range4 = (AnnotatedString.Range) lb.t.m0(stringAnnotations4);
                if (range4 != null) {
                    UriHandler uriHandler4 = this.uriHandler;
                    try {
                        String str4 = range4.getItem();
                        uriHandler4.openUri(str4);
                    } catch (Throwable failure4) {
                        zc.b_2.k(failure4);
                    }
                }
                return kb.k0.a;
            // Any variant other than 0 to 3, including negatives, runs the same lookup here.
            default:
                int intValue5 = ((Integer) offset).intValue();
                List<AnnotatedString.Range<String>> stringAnnotations5 = this.text.getStringAnnotations("URL", intValue5, intValue5);
                AnnotatedString.Range<String> range5 = (AnnotatedString.Range) lb.t.m0(stringAnnotations5);
                if (range5 != null) {
                    UriHandler uriHandler5 = this.uriHandler;
                    try {
                        String str5 = range5.getItem();
                        uriHandler5.openUri(str5);
                    } catch (Throwable failure5) {
                        zc.b_2.k(failure5);
                    }
                }
                return kb.k0.a;
        }
    }
}
