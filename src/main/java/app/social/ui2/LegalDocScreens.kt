/*
 * Shows a legal document whose kind and loading state both come from LegalDocViewModel. The screen
 * collects legalDocState and swaps the body between grey placeholder bars, the error message and
 * the scrolling text, while legalDoc alone picks the title.
 */
@file:JvmName("LegalDocScreens")

package app.social.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import app.account.viewmodel.LegalDocViewModel
import com.syterex.deshichain.SocialSetting.domain.model.LegalDoc
import com.syterex.deshichain.SocialSetting.domain.model.LegalDocResult

/** Grey bars standing in for the text while the document loads. */
@Composable
fun LegalDocSkeleton() {
    Column(modifier = Modifier.fillMaxWidth().padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        repeat(8) { line ->
            Box(
                modifier = Modifier.fillMaxWidth(if (line % 3 == 2) 0.6f else 1f).height(12.dp)
                    .clip(RoundedCornerShape(4.dp)).background(iconBorderColor)
            )
        }
    }
}

/** The terms of service or the privacy policy, as the server sends it. */
@Composable
fun SocialLegalDocScreen(
    modifier: Modifier = Modifier,
    onBackPressed: () -> Unit,
    viewModel: LegalDocViewModel = hiltViewModel(),
) {
    val state by viewModel.legalDocState.collectAsState()
    // This when has no else branch, so any new LegalDoc value will not build until it gets a title
    // here.
    val title = when (viewModel.legalDoc) {
        LegalDoc.TERMS -> "Terms of Service"
        LegalDoc.PRIVACY -> "Privacy Policy"
    }
    Column(modifier = modifier.fillMaxSize().background(pageBackgroundColor)) {
        HelpTopBar(title, onBackPressed)
        // Binding the state to s lets the Error and Success branches read message and body through
        // smart casts.
        when (val s = state) {
            // Loading is matched by equality and has no fields to read; Error and Success are
            // matched with is so their fields can be reached.
            LegalDocResult.Loading -> LegalDocSkeleton()
            is LegalDocResult.Error -> Text(s.message, color = arrowTintColor, fontSize = 14.sp, modifier = Modifier.padding(16.dp))
            is LegalDocResult.Success -> Text(
                s.body,
                color = iconTintColor,
                fontSize = 14.sp,
                lineHeight = 20.sp,
                modifier = Modifier.fillMaxWidth().verticalScroll(rememberScrollState()).padding(16.dp)
            )
        }
    }
}
