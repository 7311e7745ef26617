package com.torsaren.application.play.game_options.search_opponent

import android.widget.EditText
import app.ui.binding.ScreenVariantBinding

/** The search field of fragment_search_opponent, as SearchOpponentFragment hands it to ScreenVariantBinding (fourth view). */
internal val ScreenVariantBinding.nicknameEditText: EditText
    get() = selectedMaxValue as EditText
