/*
 * Holds the openings trainer's chosen difficulty, starting from the value stored in shared
 * preferences. The view model exposes it as LiveData, together with a string resource id for its
 * description that is derived from it. A change updates both the LiveData and the stored
 * preference, and the trainer id is read once from the navigation arguments.
 */
package app.openings.trainer

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import com.torsaren.application.R
import com.torsaren.sdk.model.OpeningsTrainerDifficulty
import extensions.ViewModelExtensions
import io.reactivex.functions.Function as MapFunction

class OpeningsTrainerViewModel(application: Application, args: OpeningsTrainerOptionsFragmentArgs):
    AndroidViewModel(application) {

    private val mutableDifficulty: MutableLiveData<OpeningsTrainerDifficulty> =
        MutableLiveData(ViewModelExtensions.getApp(this).sharedPrefs.getOpeningsTrainerDifficulty())

    val trainerId: String = args.openingName
    val difficulty: LiveData<OpeningsTrainerDifficulty> = mutableDifficulty
    val difficultyDescription: LiveData<Int> = difficulty.map { DescriptionMapper().apply(it) as Int }

    fun setDifficulty(difficulty: OpeningsTrainerDifficulty) {
        // Setting the current value again does nothing, so observers are not notified and the
        // preference is not rewritten.
        if (mutableDifficulty.value == difficulty) return
        mutableDifficulty.value = difficulty

        val preferences = ViewModelExtensions.getApp(this).sharedPrefs
        // Stores the enum's name under this key; apply commits the edit asynchronously.
        preferences.prefs.edit().putString("selected_openings_trainer_difficulty", difficulty.name).apply()
    }

    class DescriptionMapper: MapFunction<Any, Any> {
        /**
         * Runs on every difficulty change; any value other than EASY, MEDIUM or HARD throws
         * IllegalArgumentException.
         */
        override fun apply(value: Any): Any = when(value as OpeningsTrainerDifficulty?) {
            OpeningsTrainerDifficulty.EASY -> R.string.openings_trainer_difficulty_description_easy
            OpeningsTrainerDifficulty.MEDIUM -> R.string.openings_trainer_difficulty_description_medium
            OpeningsTrainerDifficulty.HARD -> R.string.openings_trainer_difficulty_description_hard
            else -> throw IllegalArgumentException()
        }
    }
}
