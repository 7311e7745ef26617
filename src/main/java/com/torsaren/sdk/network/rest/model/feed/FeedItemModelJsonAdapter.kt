/*
 * Converts FeedItemModel to and from JSON, mapping the JSON names feedType, feedSlug and body onto
 * itemType, slug and content. fromJson reads members in any order, skips unknown names, then
 * checks that all seven required members were present. Because isFeatured has a default, a bit
 * mask records whether it was read. When it was, the plain constructor is called; otherwise a
 * default-arguments constructor, found by reflection, is called with the mask so Kotlin supplies
 * false. toJson always writes all eight members.
 */
package com.torsaren.sdk.network.rest.model.feed

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class FeedItemModelJsonAdapter(moshi: Moshi) : JsonAdapter<FeedItemModel>() {

    @Volatile
    private var constructorRef: Constructor<FeedItemModel>? = null

    /**
     * Positions 0 to 7 match the when branches in fromJson, and position 7 also matches the mask
     * bit that is cleared for isFeatured.
     */
    private val options = JsonReader.Options.of(
            "feedID",
            "externalID",
            "feedType",
            "feedSlug",
            "stats",
            "performedActions",
            "body",
            "isFeatured"
            )

    private val intAdapter = moshi.adapter<Int>(Int::class.java, emptySet(), "feedID")
    /**
     * One String adapter serves externalID, feedType and feedSlug, both when reading and when
     * writing.
     */
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "externalID")
    private val statsAdapter = moshi.adapter<FeedItemStats>(FeedItemStats::class.java, emptySet(), "stats")
    private val performedActionsAdapter = moshi.adapter<FeedItemPerformedActions>(FeedItemPerformedActions::class.java, emptySet(), "performedActions")
    private val contentAdapter = moshi.adapter<FeedItemContent>(FeedItemContent::class.java, emptySet(), "content")

    private val booleanAdapter = moshi.adapter<Boolean>(Boolean::class.java, emptySet(), "isFeatured")

    override fun fromJson(reader: JsonReader): FeedItemModel {
        var feedID: Int? = null
        var externalID: String? = null
        var itemType: String? = null
        var slug: String? = null
        var stats: FeedItemStats? = null
        var performedActions: FeedItemPerformedActions? = null
        var content: FeedItemContent? = null
        // Starts at the default so the constructor call below has a value to pass even when the
        // member is absent; the mask, not this value, decides whether the default is used.
        var isFeatured = false
        // Bit 7 stays set while isFeatured has not been read and needs its default value
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for a required member throws here, naming both the
                // property and the JSON name; a missing member is detected only after the loop.
                0 -> feedID = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("feedID", "feedID", reader)
                1 -> externalID = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("externalID", "externalID", reader)
                2 -> itemType = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("itemType", "feedType", reader)
                3 -> slug = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("slug", "feedSlug", reader)
                4 -> stats = statsAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("stats", "stats", reader)
                5 -> performedActions = performedActionsAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("performedActions", "performedActions", reader)
                6 -> content = contentAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("content", "body", reader)
                7 -> {
                    isFeatured = booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("isFeatured", "isFeatured", reader)
                    // Clears bit 7: -1 becomes (1 shl 7).inv(), which is -129, marking isFeatured
                    // as supplied.
                    mask0 = mask0 and (1 shl 7).inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // This equality holds only when isFeatured was read, since no other branch touches mask0,
        // and then every argument is known without reflection. For example, an object without
        // isFeatured leaves mask0 at -1 and takes the else branch.
        if (mask0 == (1 shl 7).inv()) {
            return FeedItemModel(
                feedID = feedID ?: throw Util.missingProperty("feedID", "feedID", reader),
                externalID = externalID ?: throw Util.missingProperty("externalID", "externalID", reader),
                itemType = itemType ?: throw Util.missingProperty("itemType", "feedType", reader),
                slug = slug ?: throw Util.missingProperty("slug", "feedSlug", reader),
                stats = stats ?: throw Util.missingProperty("stats", "stats", reader),
                performedActions = performedActions ?: throw Util.missingProperty("performedActions", "performedActions", reader),
                content = content ?: throw Util.missingProperty("content", "body", reader),
                isFeatured = isFeatured
            )
        } else {
            // The synthetic default-arguments constructor fills in the defaults marked in the mask
            val localConstructor: Constructor<FeedItemModel> = this.constructorRef
                    ?: FeedItemModel::class.java.getDeclaredConstructor(
                        Int::class.javaPrimitiveType,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        FeedItemStats::class.java,
                        FeedItemPerformedActions::class.java,
                        FeedItemContent::class.java,
                        Boolean::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER
                    ).also { this.constructorRef = it }
            // Arguments follow the constructor's declared parameter order: the eight properties,
            // then the mask, then null for the marker parameter. Required members still throw
            // missingProperty here before the constructor runs.
            return localConstructor.newInstance(
                feedID ?: throw Util.missingProperty("feedID", "feedID", reader),
                externalID ?: throw Util.missingProperty("externalID", "externalID", reader),
                itemType ?: throw Util.missingProperty("itemType", "feedType", reader),
                slug ?: throw Util.missingProperty("slug", "feedSlug", reader),
                stats ?: throw Util.missingProperty("stats", "stats", reader),
                performedActions ?: throw Util.missingProperty("performedActions", "performedActions", reader),
                content ?: throw Util.missingProperty("content", "body", reader),
                isFeatured,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: FeedItemModel?) {
        requireNotNull(value) { "value_ was null! Wrap in .nullSafe() to write nullable values." }
        // Writes all eight members in options order, using the JSON names, so the output can be
        // fed back into fromJson; isFeatured is written even when it is false.
        writer.beginObject()
        writer.name("feedID")
        intAdapter.toJson(writer, value.feedID)

        writer.name("externalID")
        stringAdapter.toJson(writer, value.externalID)

        writer.name("feedType")
        stringAdapter.toJson(writer, value.itemType)

        writer.name("feedSlug")
        stringAdapter.toJson(writer, value.slug)

        writer.name("stats")
        statsAdapter.toJson(writer, value.stats)

        writer.name("performedActions")
        performedActionsAdapter.toJson(writer, value.performedActions)

        writer.name("body")
        contentAdapter.toJson(writer, value.content)

        writer.name("isFeatured")
        booleanAdapter.toJson(writer, value.isFeatured)

        writer.endObject()
    }

    override fun toString() = "GeneratedJsonAdapter(FeedItemModel)"
}
