package extensions

import androidx.lifecycle.AndroidViewModel
import com.torsaren.application.Chess24App

/** The app object that holds the shared services, seen from a view model. */
val AndroidViewModel.app: Chess24App
    get() = getApplication()

fun AndroidViewModel.app(): Chess24App = getApplication()

/** The same accessor for callers that reach it through an object. */
object ViewModelExtensions {
    @JvmStatic fun getApp(viewModel: AndroidViewModel): Chess24App = viewModel.app
    @JvmStatic fun appComponent(viewModel: AndroidViewModel): Chess24App = viewModel.app
    @JvmStatic fun from(viewModel: AndroidViewModel): Chess24App = viewModel.app
    @JvmStatic fun of(viewModel: AndroidViewModel): Chess24App = viewModel.app
}
