package app.auth.ui

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.darkColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.syterex.deshichain.R

// ── Fonts: IBM Plex, the app's one bundled typeface, at the weights the sign-in sheet uses ─────

val Primary600MediumFontFamily = FontFamily(Font(R.font.ibm_plex, FontWeight.W600))
val Primary500MediumFontFamily = FontFamily(Font(R.font.ibm_plex, FontWeight.W500))
val Normal500FontFamily = FontFamily(Font(R.font.ibm_plex, FontWeight.W500))

/** The outside accounts the sign-in sheet offers a button for. */
enum class SocialMethodProvider(val label: String) {
    FACEBOOK("Facebook"),
    GOOGLE("Google"),
}

/** A pill button naming one outside account provider. */
@Composable
fun SocialButton(modifier: Modifier = Modifier, type: SocialMethodProvider, onClick: () -> Unit) {
    Box(
        modifier = modifier
            .height(52.dp)
            .clip(RoundedCornerShape(99.dp))
            .border(1.dp, accentColor, RoundedCornerShape(99.dp))
            .clickable(onClick = onClick),
        contentAlignment = Alignment.Center,
    ) {
        Text(type.label, fontFamily = Primary500MediumFontFamily, fontSize = 15.sp, fontWeight = FontWeight.W600, color = errorColor)
    }
}

/** The dark Material theme the sign-in screen is drawn in. */
@Composable
fun SignInTheme(content: @Composable () -> Unit) {
    MaterialTheme(colorScheme = darkColorScheme(), content = content)
}
