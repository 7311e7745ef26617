package com.torsaren.sdk.model

import com.torsaren.sdk.protobuf.Messages

/**
 * The pools a player can pick, by base time and increment in seconds. The name is the pool's id on
 * the pairing socket and in challenges. UNLIMITED has no clock (0 + 0).
 */
enum class GamePool(
    @JvmField val baseSeconds: Int,
    @JvmField val incrementSeconds: Int,
    @JvmField val poolType: GamePoolType,
) {
    BULLET_1(60, 0, GamePoolType.BULLET),
    BULLET_2_PLUS_1(120, 1, GamePoolType.BULLET),
    BLITZ_3(180, 0, GamePoolType.BLITZ),
    BLITZ_3_PLUS_2(180, 2, GamePoolType.BLITZ),
    BLITZ_5(300, 0, GamePoolType.BLITZ),
    BLITZ_5_PLUS_3(300, 3, GamePoolType.BLITZ),
    RAPID_10(600, 0, GamePoolType.RAPID),
    RAPID_15_PLUS_10(900, 10, GamePoolType.RAPID),
    CLASSIC_30(1800, 0, GamePoolType.CLASSIC),
    CLASSIC_90_PLUS_30(5400, 30, GamePoolType.CLASSIC),
    UNLIMITED(0, 0, GamePoolType.CLASSIC);

    @JvmField val id: String = name
    @JvmField val label: String = name
    /** Whole minutes of the base time: 90 s gives 1. */
    @JvmField val minutes: Int = baseSeconds / 60
    val category: GamePoolType get() = poolType

    companion object {
        /** The pool with exactly this base and increment, or null when none has it. */
        fun findByTimeControl(baseSeconds: Int, incrementSeconds: Int): GamePool? =
            entries.firstOrNull { it.baseSeconds == baseSeconds && it.incrementSeconds == incrementSeconds }

        fun fromTimeControl(baseSeconds: Int, incrementSeconds: Int): GamePool? =
            findByTimeControl(baseSeconds, incrementSeconds)

        /** By the game's pool id, else by white's clock; a game matching neither is UNLIMITED. */
        fun fromGame(game: Messages.GameMessage): GamePool =
            entries.firstOrNull { it.id == game.pool.id }
                ?: game.pool.timeControl.w.let { findByTimeControl(it.base, it.increment) }
                ?: UNLIMITED

        fun fromProto(game: Messages.GameMessage): GamePool = fromGame(game)
    }
}
