package com.syterex.deshichain

import androidx.activity.compose.LocalActivity
import androidx.compose.runtime.Composable
import app.bootstrap.MainContentLambda

/**
 * The app's root composable, set as MainActivity's content. It draws the activity's root UI
 * (theme, navigation, update banner, ban dialog) from the activity's state.
 */
@Composable
fun DeshiChainApp() {
    val activity = LocalActivity.current as MainActivity
    MainContentLambda(activity).Content()
}
