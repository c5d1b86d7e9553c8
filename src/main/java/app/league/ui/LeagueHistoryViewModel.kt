package app.league.ui

import academy.league.net.LeagueApiClient
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import garsafen.lorrovel.academia.models.league.LeagueHistoryItem
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class LeagueHistoryViewModel(val repository: LeagueApiClient) : ViewModel() {

    // The state starts as not loading. The load call at the end of the constructor switches it
    // to loading at once.
    val state = MutableStateFlow(LeagueHistoryUiState(isLoading = false))
    val uiState = state.asStateFlow()

    val items = ArrayList<LeagueHistoryItem>()

    init {
        load()
    }

    fun load() {
        // The list is cleared before each reload so a refresh never adds pages onto old entries.
        items.clear()
        state.value = LeagueHistoryUiState(isLoading = true)
        viewModelScope.launch {
            // Requests the first page of 20, with no cursor.
            val result = repository.fetchHistory(20, null)
            val response = result.getOrNull()
            state.value = if (response != null) {
                items.addAll(response.items ?: emptyList())
                LeagueHistoryUiState(
                    rows = items.map { LeaguePeriodRow(it.period.orEmpty(), it.rank, it.total, it.leagueXP, it.tier) },
                    isLoading = false,
                    nextBefore = response.nextBefore,
                )
            } else {
                LeagueHistoryUiState(isLoading = false, isError = true)
            }
        }
    }
}
