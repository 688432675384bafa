/*
 * Zero-argument callback that reads two untyped payloads and an int in a different way for each
 * variant. Variant 0 runs one of two callbacks chosen by index. Variant 1 clears a boolean state
 * and then hands index to a one-argument callback. Variant 2 builds an array of enum element
 * descriptors, and variant 3 schedules an HTTP/2 push request. Any higher variant, which the
 * three-argument constructor sets, turns the visible rows of a lazy list into the ids of their
 * posts. Variant 2 and the default branch return data, and the rest return Unit.
 */
package app.social.ui2;

import androidx.compose.foundation.lazy.LazyListItemInfo;
import androidx.compose.foundation.lazy.LazyListLayoutInfo;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.MutableState;
import androidx.paging.compose.LazyPagingItems;

import app.ads.IndexMath;

import com.syterex.deshichain.SocialHome.domain.model.Post;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.internal.EnumDescriptor;

import okhttp3.internal.http2.Http2Connection;

public final class MultiTaskAction implements Function0<Object> {

    public final int variant;
    public final Object first;
    public final Object second;
    public final int index;

    /**
     * Stores the same four fields as the next constructor with only the parameter order changed,
     * so variant alone decides how first, second and index are read.
     */
    public MultiTaskAction(int index, Object first, Object second, int variant) {
        this.variant = variant;
        this.index = index;
        this.first = first;
        this.second = second;
    }

    public MultiTaskAction(Object first, int index, Object second, int variant) {
        this.variant = variant;
        this.first = first;
        this.index = index;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                Function0<?> composeAction = (Function0<?>) this.first;
                Function0<?> composeAction2 = (Function0<?>) this.second;
                int selected = this.index;
                // Index 0 runs first and 1 runs second; any other value runs neither and still
                // returns Unit.
                if (selected != 0) {
                    if (selected == 1) {
                        composeAction2.invoke();
                    }
                } else {
                    composeAction.invoke();
                }
                return Unit.INSTANCE;
            case 1:
                Function1<Object, ?> oneArgCallback = (Function1<Object, ?>) this.first;
                ((MutableState) this.second).setValue(Boolean.FALSE);
                // The state was already set to false, so the callback observes it cleared, and
                // index reaches the callback boxed as an Integer.
                oneArgCallback.invoke(Integer.valueOf(this.index));
                return Unit.INSTANCE;
            case 2:
                // Variants 2 and 3 are library lambdas: the enum descriptor's element descriptors, and the
                // HTTP/2 connection's push-request step.
                EnumDescriptor enumDescriptor = (EnumDescriptor) this.second;
                // Holds one descriptor per position from 0 to index minus 1, so index 0 gives an
                // empty array.
                SerialDescriptor[] elements = new SerialDescriptor[this.index];
                for (int i = 0; i < this.index; i++) {
                    elements[i] = enumDescriptor.getElementDescriptor(i);
                }
                return elements;
            // index is passed as the stream id and second as the request header list.
            case 3:
                ((Http2Connection) this.first).pushRequestLater$okhttp(this.index, (List) this.second);
                return Unit.INSTANCE;
            // Reached by any variant above 3, and the three-argument constructor sets 4.
            default:
                // Collects the ids of the posts behind the visible list items.
                LazyListState lazyListState = (LazyListState) this.first;
                LazyPagingItems lazyPagingItems = (LazyPagingItems) this.second;
                LazyListLayoutInfo layoutInfo = lazyListState.getLayoutInfo();
                // itemCount is read once up front, so the later bound check uses the count taken
                // at the start of the call.
                int itemCount = lazyPagingItems.getItemCount();
                Iterable<LazyListItemInfo> visibleItemsInfo = layoutInfo.getVisibleItemsInfo();
                // Pre-sized to the visible count when that is known, else 10, and holds raw list
                // indices with ad rows still included.
                ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(visibleItemsInfo, 10));
                Iterator it = visibleItemsInfo.iterator();
                while (it.hasNext()) {
                    arrayList.add(Integer.valueOf(((LazyListItemInfo) it.next()).getIndex()));
                }
                ArrayList arrayList2 = new ArrayList();
                Iterator it2 = arrayList.iterator();
                while (true) {
                    if (!it2.hasNext()) {
                        break;
                    }
                    Object next = it2.next();
                    // The same index value is the second argument of both IndexMath calls.
                    int step = this.index;
                    // Visible indices pass three steps in order: ad slots are dropped, the
                    // rest are mapped through itemIndex, and results at or past itemCount are
                    // dropped.
                    if (!IndexMath.isAdSlot(((Number) next).intValue(), step)) {
                        arrayList2.add(next);
                    }
                }
                ArrayList arrayList3 = new ArrayList(CollectionsKt.collectionSizeOrDefault(arrayList2, 10));
                Iterator it3 = arrayList2.iterator();
                while (it3.hasNext()) {
                    arrayList3.add(Integer.valueOf(IndexMath.itemIndex(((Number) it3.next()).intValue(), this.index)));
                }
                ArrayList arrayList4 = new ArrayList();
                Iterator it4 = arrayList3.iterator();
                while (it4.hasNext()) {
                    Object next2 = it4.next();
                    // A mapped index equal to or above itemCount is dropped, so with itemCount 20
                    // the value 19 is kept and 20 is removed.
                    if (((Number) next2).intValue() < itemCount) {
                        arrayList4.add(next2);
                    }
                }
                ArrayList arrayList5 = new ArrayList();
                Iterator it5 = arrayList4.iterator();
                while (it5.hasNext()) {
                    // peek reads an item without triggering a page load. An unloaded position
                    // yields null and adds nothing, as does a post with a null id, and the ids
                    // that remain keep their visible order.
                    Post post = (Post) lazyPagingItems.peek(((Number) it5.next()).intValue());
                    String id = post != null ? post.getId() : null;
                    if (id != null) {
                        arrayList5.add(id);
                    }
                }
                return arrayList5;
        }
    }

    /**
     * Dedicated constructor for the visible-post-id branch, with index as the value handed to
     * IndexMath.
     */
    public MultiTaskAction(LazyListState lazyListState, LazyPagingItems lazyPagingItems, int index) {
        this.variant = 4;
        this.first = lazyListState;
        this.second = lazyPagingItems;
        this.index = index;
    }
}
