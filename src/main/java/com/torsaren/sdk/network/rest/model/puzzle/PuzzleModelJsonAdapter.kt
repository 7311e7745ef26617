/*
 * Converts one JSON object to a PuzzleModel and back, mapping each snake_case key to a constructor
 * argument. Reading walks the object key by key. selectName turns each key into an index into
 * options, and the matching branch stores the value in a local. Only after the object closes does
 * the constructor call check that every required local was filled. Writing emits the same 26 keys
 * in the same order as the name table. The per-type adapters are looked up once at construction
 * and reused for every read and write.
 */
package com.torsaren.sdk.network.rest.model.puzzle

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * [JsonAdapter] for [PuzzleModel].
 */
class PuzzleModelJsonAdapter(moshi: Moshi) : JsonAdapter<PuzzleModel>() {
    /**
     * The position of each name here is the index selectName returns, so the numbered when
     * branches in fromJson depend on this order. Inserting or reordering a name without
     * renumbering those branches would route values into the wrong locals.
     */
    private val options = JsonReader.Options.of("puzzle", "total_time",
            "cheapo", "task",
            "difficulty", "user_rd", "patterns", "rd",
            "attempts", "max_solution_time", "estimated_difficulty",
            "lowest_fail", "timed_rd", "user_rating", "min_solution_time",
            "total_solution_time", "highest_fail", "successes",
            "lowest_succ", "hidden", "id",
            "total_score", "highest_succ",
            "timed_rating", "pgn", "rating")

    /**
     * One String adapter serves puzzle, task and id. The trailing string argument only labels the
     * lookup, and the same instance is reused for every field of that type.
     */
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "puzzleString")
    /**
     * Double::class.java is Kotlin's primitive double, unlike the javaObjectType used for
     * estimatedDifficulty below. Fields read through this adapter are required, and a null
     * reaching them ends parsing with an error.
     */
    private val doubleAdapter = moshi.adapter<Double>(Double::class.java, emptySet(), "totalTime")
    private val intAdapter = moshi.adapter<Int>(Int::class.java, emptySet(), "cheapo")
    /**
     * The List<String> type is built with Types.newParameterizedType so Moshi knows the element
     * type. The result holds whatever the JSON array contains, including an empty list.
     */
    private val patternsAdapter = moshi.adapter<List<String>>(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "patterns")
    /**
     * javaObjectType asks for a boxed Double, so a JSON null can come back as null instead of
     * being rejected. estimated_difficulty and pgn are the only two keys read without a null
     * check.
     */
    private val nullableDoubleAdapter = moshi.adapter<Double?>(Double::class.javaObjectType, emptySet(), "estimatedDifficulty")
    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "pgn")

    /**
     * Every local starts null, and a local still null after the loop counts as missing. A key that
     * appears twice keeps its last value, because each branch simply overwrites. An explicit JSON
     * null for a required key throws at once through unexpectedNull. An absent required key throws
     * through missingProperty after the object closes. Example: {"puzzle":"x"} fills puzzleString
     * and then fails on total_time, the first missing argument in constructor order.
     */
    override fun fromJson(reader: JsonReader): PuzzleModel {
        reader.beginObject()
        var puzzleString: String? = null
        var totalTime: Double? = null
        var cheapo: Int? = null
        var task: String? = null
        var difficulty: Int? = null
        var userRd: Int? = null
        var patterns: List<String>? = null
        var rd: Double? = null
        var attempts: Int? = null
        var maxSolutionTime: Double? = null
        var estimatedDifficulty: Double? = null
        var lowestFail: Double? = null
        var timedRd: Double? = null
        var userRating: Int? = null
        var minSolutionTime: Double? = null
        var totalSolutionTime: Double? = null
        var highestFail: Double? = null
        var successes: Int? = null
        var lowestSuccess: Double? = null
        var hidden: Int? = null
        var id: String? = null
        var totalScore: Double? = null
        var highestSuccess: Double? = null
        var timedRating: Double? = null
        var pgn: String? = null
        var rating: Double? = null
        // Each pass consumes exactly one name and its value, so the loop ends when the object has
        // no members left, however many keys were unknown.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> puzzleString = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("puzzleString", "puzzle", reader)
                1 -> totalTime = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("totalTime", "total_time", reader)
                2 -> cheapo = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cheapo", "cheapo", reader)
                3 -> task = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("task", "task", reader)
                4 -> difficulty = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("difficulty", "difficulty", reader)
                5 -> userRd = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userRd", "user_rd", reader)
                6 -> patterns = patternsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("patterns", "patterns", reader)
                7 -> rd = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rd", "rd", reader)
                8 -> attempts = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("attempts", "attempts", reader)
                9 -> maxSolutionTime = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("maxSolutionTime", "max_solution_time", reader)
                // There is no elvis here, so a JSON null leaves estimatedDifficulty null, the same
                // result as omitting the key.
                10 -> estimatedDifficulty = nullableDoubleAdapter.fromJson(reader)
                11 -> lowestFail = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lowestFail", "lowest_fail", reader)
                12 -> timedRd = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timedRd", "timed_rd", reader)
                13 -> userRating = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userRating", "user_rating", reader)
                14 -> minSolutionTime = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("minSolutionTime", "min_solution_time", reader)
                15 -> totalSolutionTime = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("totalSolutionTime", "total_solution_time", reader)
                16 -> highestFail = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("highestFail", "highest_fail", reader)
                17 -> successes = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("successes", "successes", reader)
                18 -> lowestSuccess = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lowestSuccess", "lowest_succ", reader)
                19 -> hidden = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hidden", "hidden", reader)
                20 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                21 -> totalScore = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("totalScore", "total_score", reader)
                22 -> highestSuccess = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("highestSuccess", "highest_succ", reader)
                23 -> timedRating = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timedRating", "timed_rating", reader)
                24 -> pgn = nullableStringAdapter.fromJson(reader)
                25 -> rating = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rating", "rating", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipName drops the unmatched key, then skipValue consumes its whole value,
                    // including nested objects and arrays, so the next selectName starts at the
                    // following key.
                    reader.skipValue()
                }
            }
        }
        // The closing brace is consumed before any missing-key check runs, so absence is judged
        // only after every key in the object has been seen.
        reader.endObject()
        // Arguments are evaluated top to bottom, so when several keys are missing the error names
        // the first one in this list.
        return PuzzleModel(
                puzzleString = puzzleString ?: throw Util.missingProperty("puzzleString", "puzzle", reader),
                totalTime = totalTime ?: throw Util.missingProperty("totalTime", "total_time", reader),
                cheapo = cheapo ?: throw Util.missingProperty("cheapo", "cheapo", reader),
                task = task ?: throw Util.missingProperty("task", "task", reader),
                difficulty = difficulty ?: throw Util.missingProperty("difficulty", "difficulty", reader),
                userRd = userRd ?: throw Util.missingProperty("userRd", "user_rd", reader),
                patterns = patterns ?: throw Util.missingProperty("patterns", "patterns", reader),
                rd = rd ?: throw Util.missingProperty("rd", "rd", reader),
                attempts = attempts ?: throw Util.missingProperty("attempts", "attempts", reader),
                maxSolutionTime = maxSolutionTime ?: throw Util.missingProperty("maxSolutionTime", "max_solution_time", reader),
                estimatedDifficulty = estimatedDifficulty,
                lowestFail = lowestFail ?: throw Util.missingProperty("lowestFail", "lowest_fail", reader),
                timedRd = timedRd ?: throw Util.missingProperty("timedRd", "timed_rd", reader),
                userRating = userRating ?: throw Util.missingProperty("userRating", "user_rating", reader),
                minSolutionTime = minSolutionTime ?: throw Util.missingProperty("minSolutionTime", "min_solution_time", reader),
                totalSolutionTime = totalSolutionTime ?: throw Util.missingProperty("totalSolutionTime", "total_solution_time", reader),
                highestFail = highestFail ?: throw Util.missingProperty("highestFail", "highest_fail", reader),
                successes = successes ?: throw Util.missingProperty("successes", "successes", reader),
                lowestSuccess = lowestSuccess ?: throw Util.missingProperty("lowestSuccess", "lowest_succ", reader),
                hidden = hidden ?: throw Util.missingProperty("hidden", "hidden", reader),
                id = id ?: throw Util.missingProperty("id", "id", reader),
                totalScore = totalScore ?: throw Util.missingProperty("totalScore", "total_score", reader),
                highestSuccess = highestSuccess ?: throw Util.missingProperty("highestSuccess", "highest_succ", reader),
                timedRating = timedRating ?: throw Util.missingProperty("timedRating", "timed_rating", reader),
                pgn = pgn,
                rating = rating ?: throw Util.missingProperty("rating", "rating", reader))
    }

    /**
     * A null model throws NullPointerException instead of producing JSON null, and callers needing
     * null output wrap the adapter with nullSafe(). Each property is then written under its JSON
     * key in the same order as options.
     */
    override fun toJson(writer: JsonWriter, puzzleModel: PuzzleModel?) {
        puzzleModel ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("puzzle")
        stringAdapter.toJson(writer, puzzleModel.puzzleString)
        writer.name("total_time")
        doubleAdapter.toJson(writer, puzzleModel.totalTime)
        writer.name("cheapo")
        intAdapter.toJson(writer, puzzleModel.cheapo)
        writer.name("task")
        stringAdapter.toJson(writer, puzzleModel.task)
        writer.name("difficulty")
        intAdapter.toJson(writer, puzzleModel.difficulty)
        writer.name("user_rd")
        intAdapter.toJson(writer, puzzleModel.userRd)
        writer.name("patterns")
        patternsAdapter.toJson(writer, puzzleModel.patterns)
        writer.name("rd")
        doubleAdapter.toJson(writer, puzzleModel.rd)
        writer.name("attempts")
        intAdapter.toJson(writer, puzzleModel.attempts)
        writer.name("max_solution_time")
        doubleAdapter.toJson(writer, puzzleModel.maxSolutionTime)
        writer.name("estimated_difficulty")
        // A null estimatedDifficulty goes through the nullable adapter, so the writer's
        // serializeNulls setting decides whether the key appears with null or is dropped.
        nullableDoubleAdapter.toJson(writer, puzzleModel.estimatedDifficulty)
        writer.name("lowest_fail")
        doubleAdapter.toJson(writer, puzzleModel.lowestFail)
        writer.name("timed_rd")
        doubleAdapter.toJson(writer, puzzleModel.timedRd)
        writer.name("user_rating")
        intAdapter.toJson(writer, puzzleModel.userRating)
        writer.name("min_solution_time")
        doubleAdapter.toJson(writer, puzzleModel.minSolutionTime)
        writer.name("total_solution_time")
        doubleAdapter.toJson(writer, puzzleModel.totalSolutionTime)
        writer.name("highest_fail")
        doubleAdapter.toJson(writer, puzzleModel.highestFail)
        writer.name("successes")
        intAdapter.toJson(writer, puzzleModel.successes)
        writer.name("lowest_succ")
        doubleAdapter.toJson(writer, puzzleModel.lowestSuccess)
        writer.name("hidden")
        intAdapter.toJson(writer, puzzleModel.hidden)
        writer.name("id")
        stringAdapter.toJson(writer, puzzleModel.id)
        writer.name("total_score")
        doubleAdapter.toJson(writer, puzzleModel.totalScore)
        writer.name("highest_succ")
        doubleAdapter.toJson(writer, puzzleModel.highestSuccess)
        writer.name("timed_rating")
        doubleAdapter.toJson(writer, puzzleModel.timedRating)
        writer.name("pgn")
        // pgn is handled like estimatedDifficulty: a null value follows the writer's
        // serializeNulls setting.
        nullableStringAdapter.toJson(writer, puzzleModel.pgn)
        writer.name("rating")
        doubleAdapter.toJson(writer, puzzleModel.rating)
        writer.endObject()
    }

    /**
     * Returns a label naming the model class, which plays no part in reading or writing.
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter(${PuzzleModel::class.java.simpleName})"
    }
}
