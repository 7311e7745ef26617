package com.torsaren.sdk.network.rest.model.puzzle

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import fe.*
import fe.m_2
import he.b_2

/**
 * [JsonAdapter] for [PuzzleModel].
 */
class PuzzleModelJsonAdapter(moshi: Moshi) : JsonAdapter<PuzzleModel>() {
    /**
     * Index order here must match the when branches in fromJson: position 0 is "puzzle" and 25 is
     * "rating". Adding or reordering a name without renumbering those branches sends values to the
     * wrong field.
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

    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "puzzleString")
    private val doubleAdapter = moshi.adapter<Double>(Double::class.java, emptySet(), "totalTime")
    private val intAdapter = moshi.adapter<Int>(Int::class.java, emptySet(), "cheapo")
    /**
     * Requested as a List of String, so each element of "patterns" must be a JSON string.
     */
    private val patternsAdapter = moshi.adapter<List<String>>(m_2.e(List::class.java, String::class.java), emptySet(), "patterns")
    /**
     * Boxed Double, so a JSON null is accepted and read as null, unlike the primitive-double
     * adapter above.
     */
    private val nullableDoubleAdapter = moshi.adapter<Double?>(Double::class.javaObjectType, emptySet(), "estimatedDifficulty")
    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "pgn")

    /**
     * Reads one JSON object. Only estimated_difficulty and pgn may be null or absent. Any other
     * key holding JSON null fails as soon as it is read, and one that never appears fails after
     * the object closes. A repeated key keeps its last value, and unrecognised keys are skipped.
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
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> puzzleString = stringAdapter.fromJson(reader) ?: throw b_2.o("puzzleString", "puzzle", reader)
                1 -> totalTime = doubleAdapter.fromJson(reader) ?: throw b_2.o("totalTime", "total_time", reader)
                2 -> cheapo = intAdapter.fromJson(reader) ?: throw b_2.o("cheapo", "cheapo", reader)
                3 -> task = stringAdapter.fromJson(reader) ?: throw b_2.o("task", "task", reader)
                4 -> difficulty = intAdapter.fromJson(reader) ?: throw b_2.o("difficulty", "difficulty", reader)
                5 -> userRd = intAdapter.fromJson(reader) ?: throw b_2.o("userRd", "user_rd", reader)
                6 -> patterns = patternsAdapter.fromJson(reader) ?: throw b_2.o("patterns", "patterns", reader)
                7 -> rd = doubleAdapter.fromJson(reader) ?: throw b_2.o("rd", "rd", reader)
                8 -> attempts = intAdapter.fromJson(reader) ?: throw b_2.o("attempts", "attempts", reader)
                9 -> maxSolutionTime = doubleAdapter.fromJson(reader) ?: throw b_2.o("maxSolutionTime", "max_solution_time", reader)
                // No default is applied: a JSON null and a missing key both leave this null.
                10 -> estimatedDifficulty = nullableDoubleAdapter.fromJson(reader)
                11 -> lowestFail = doubleAdapter.fromJson(reader) ?: throw b_2.o("lowestFail", "lowest_fail", reader)
                12 -> timedRd = doubleAdapter.fromJson(reader) ?: throw b_2.o("timedRd", "timed_rd", reader)
                13 -> userRating = intAdapter.fromJson(reader) ?: throw b_2.o("userRating", "user_rating", reader)
                14 -> minSolutionTime = doubleAdapter.fromJson(reader) ?: throw b_2.o("minSolutionTime", "min_solution_time", reader)
                15 -> totalSolutionTime = doubleAdapter.fromJson(reader) ?: throw b_2.o("totalSolutionTime", "total_solution_time", reader)
                16 -> highestFail = doubleAdapter.fromJson(reader) ?: throw b_2.o("highestFail", "highest_fail", reader)
                17 -> successes = intAdapter.fromJson(reader) ?: throw b_2.o("successes", "successes", reader)
                18 -> lowestSuccess = doubleAdapter.fromJson(reader) ?: throw b_2.o("lowestSuccess", "lowest_succ", reader)
                19 -> hidden = intAdapter.fromJson(reader) ?: throw b_2.o("hidden", "hidden", reader)
                20 -> id = stringAdapter.fromJson(reader) ?: throw b_2.o("id", "id", reader)
                21 -> totalScore = doubleAdapter.fromJson(reader) ?: throw b_2.o("totalScore", "total_score", reader)
                22 -> highestSuccess = doubleAdapter.fromJson(reader) ?: throw b_2.o("highestSuccess", "highest_succ", reader)
                23 -> timedRating = doubleAdapter.fromJson(reader) ?: throw b_2.o("timedRating", "timed_rating", reader)
                // Optional like estimated_difficulty, so null and absence both end as null.
                24 -> pgn = nullableStringAdapter.fromJson(reader)
                25 -> rating = doubleAdapter.fromJson(reader) ?: throw b_2.o("rating", "rating", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The value must be consumed as well, or the next pass of the loop would try
                    // to read it as a name.
                    reader.skipValue()
                }
            }
        }
        // The object is closed before the checks below, so a missing required key is reported only
        // once every key has been seen.
        reader.endObject()
        // Only keys that never appeared can still be null here, because JSON nulls for required
        // fields were rejected inside the loop.
        return PuzzleModel(
                puzzleString = puzzleString ?: throw b_2.h("puzzleString", "puzzle", reader),
                totalTime = totalTime ?: throw b_2.h("totalTime", "total_time", reader),
                cheapo = cheapo ?: throw b_2.h("cheapo", "cheapo", reader),
                task = task ?: throw b_2.h("task", "task", reader),
                difficulty = difficulty ?: throw b_2.h("difficulty", "difficulty", reader),
                userRd = userRd ?: throw b_2.h("userRd", "user_rd", reader),
                patterns = patterns ?: throw b_2.h("patterns", "patterns", reader),
                rd = rd ?: throw b_2.h("rd", "rd", reader),
                attempts = attempts ?: throw b_2.h("attempts", "attempts", reader),
                maxSolutionTime = maxSolutionTime ?: throw b_2.h("maxSolutionTime", "max_solution_time", reader),
                estimatedDifficulty = estimatedDifficulty,
                lowestFail = lowestFail ?: throw b_2.h("lowestFail", "lowest_fail", reader),
                timedRd = timedRd ?: throw b_2.h("timedRd", "timed_rd", reader),
                userRating = userRating ?: throw b_2.h("userRating", "user_rating", reader),
                minSolutionTime = minSolutionTime ?: throw b_2.h("minSolutionTime", "min_solution_time", reader),
                totalSolutionTime = totalSolutionTime ?: throw b_2.h("totalSolutionTime", "total_solution_time", reader),
                highestFail = highestFail ?: throw b_2.h("highestFail", "highest_fail", reader),
                successes = successes ?: throw b_2.h("successes", "successes", reader),
                lowestSuccess = lowestSuccess ?: throw b_2.h("lowestSuccess", "lowest_succ", reader),
                hidden = hidden ?: throw b_2.h("hidden", "hidden", reader),
                id = id ?: throw b_2.h("id", "id", reader),
                totalScore = totalScore ?: throw b_2.h("totalScore", "total_score", reader),
                highestSuccess = highestSuccess ?: throw b_2.h("highestSuccess", "highest_succ", reader),
                timedRating = timedRating ?: throw b_2.h("timedRating", "timed_rating", reader),
                pgn = pgn,
                rating = rating ?: throw b_2.h("rating", "rating", reader))
    }

    /**
     * Writes all 26 keys with the same spelling as the read options, so the output parses back
     * through fromJson. The two optional fields are passed to their nullable adapters even when
     * null.
     */
    override fun toJson(writer: k_2, puzzleModel: PuzzleModel?) {
        puzzleModel ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.f()
        writer.F("puzzle")
        stringAdapter.toJson(writer, puzzleModel.puzzleString)
        writer.F("total_time")
        doubleAdapter.toJson(writer, puzzleModel.totalTime)
        writer.F("cheapo")
        intAdapter.toJson(writer, puzzleModel.cheapo)
        writer.F("task")
        stringAdapter.toJson(writer, puzzleModel.task)
        writer.F("difficulty")
        intAdapter.toJson(writer, puzzleModel.difficulty)
        writer.F("user_rd")
        intAdapter.toJson(writer, puzzleModel.userRd)
        writer.F("patterns")
        patternsAdapter.toJson(writer, puzzleModel.patterns)
        writer.F("rd")
        doubleAdapter.toJson(writer, puzzleModel.rd)
        writer.F("attempts")
        intAdapter.toJson(writer, puzzleModel.attempts)
        writer.F("max_solution_time")
        doubleAdapter.toJson(writer, puzzleModel.maxSolutionTime)
        writer.F("estimated_difficulty")
        nullableDoubleAdapter.toJson(writer, puzzleModel.estimatedDifficulty)
        writer.F("lowest_fail")
        doubleAdapter.toJson(writer, puzzleModel.lowestFail)
        writer.F("timed_rd")
        doubleAdapter.toJson(writer, puzzleModel.timedRd)
        writer.F("user_rating")
        intAdapter.toJson(writer, puzzleModel.userRating)
        writer.F("min_solution_time")
        doubleAdapter.toJson(writer, puzzleModel.minSolutionTime)
        writer.F("total_solution_time")
        doubleAdapter.toJson(writer, puzzleModel.totalSolutionTime)
        writer.F("highest_fail")
        doubleAdapter.toJson(writer, puzzleModel.highestFail)
        writer.F("successes")
        intAdapter.toJson(writer, puzzleModel.successes)
        writer.F("lowest_succ")
        doubleAdapter.toJson(writer, puzzleModel.lowestSuccess)
        writer.F("hidden")
        intAdapter.toJson(writer, puzzleModel.hidden)
        writer.F("id")
        stringAdapter.toJson(writer, puzzleModel.id)
        writer.F("total_score")
        doubleAdapter.toJson(writer, puzzleModel.totalScore)
        writer.F("highest_succ")
        doubleAdapter.toJson(writer, puzzleModel.highestSuccess)
        writer.F("timed_rating")
        doubleAdapter.toJson(writer, puzzleModel.timedRating)
        writer.F("pgn")
        nullableStringAdapter.toJson(writer, puzzleModel.pgn)
        writer.F("rating")
        doubleAdapter.toJson(writer, puzzleModel.rating)
        writer.u()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(${PuzzleModel::class.java.simpleName})"
    }
}
