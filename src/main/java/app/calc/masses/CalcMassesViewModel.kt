/*
 * Holds the element list. Loading starts on creation and posts the repository's elements to
 * results from a coroutine, delete reloads the list afterwards, and clearing the model closes the
 * repository's database.
 */
package app.calc.masses

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import common.ElementsRepository
import kotlinx.coroutines.launch

class CalcMassesViewModel(application: Application) : AndroidViewModel(application) {
    val isLoading = MutableLiveData(false)
    val results = MutableLiveData<Any?>()
    val repository = ElementsRepository(application)

    init {
        loadElements()
    }

    override fun onCleared() {
        repository.database.close()
    }

    fun loadElements() {
        viewModelScope.launch {
            results.postValue(repository.getElements())
        }
    }

    fun delete(id: Long) {
        repository.delete(id)
        loadElements()
    }
}
