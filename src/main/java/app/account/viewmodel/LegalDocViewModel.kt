/*
 * Loads one legal document for a screen. The navigation argument picks a LegalDoc, and its
 * endpoint is fetched once when the view model is created. Each result the repository emits
 * becomes the exposed state.
 */
package app.account.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.syterex.deshichain.SocialSetting.data.repository.LegalDocRepository
import com.syterex.deshichain.SocialSetting.domain.model.LegalDoc
import com.syterex.deshichain.SocialSetting.domain.model.LegalDocResult
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * Loads the legal document named by the "docName" navigation argument.
 */
@HiltViewModel
class LegalDocViewModel @Inject constructor(
    val legalDocRepository: LegalDocRepository,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {
    /**
     * A missing argument passes an empty name to fromName.
     */
    val legalDoc: LegalDoc = LegalDoc.fromName(savedStateHandle.get<String>("docName") ?: "")

    val _legalDocState = MutableStateFlow<LegalDocResult>(LegalDocResult.Loading)
    val legalDocState = _legalDocState.asStateFlow()

    /**
     * Collection runs in viewModelScope, so it stops when the view model is cleared.
     */
    init { viewModelScope.launch { legalDocRepository.fetch(legalDoc.endpoint).collect { _legalDocState.value = it } } }

}
