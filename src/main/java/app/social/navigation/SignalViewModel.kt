package app.social.navigation

import androidx.lifecycle.ViewModel
import app.social.AppConfig
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/**
 * Hilt injects AppConfig, so instances come from a Hilt-aware ViewModel factory.
 */
@HiltViewModel
class SignalViewModel @Inject constructor(val signal: AppConfig) : ViewModel()
