/*
 * Converts a JSON object with five required minute sums to and from TimeTotalsSummaryResponse.
 * Reading stores each recognised key in its own nullable local through one shared Long adapter,
 * skips unknown keys, and only after endObject checks that all five were seen, throwing on the
 * first one missing. Writing emits the five keys in a fixed order. The options table and the when
 * branches share index positions, so their order must stay in step.
 */
package com.zalvalin.projects.data.time.summary.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TimeTotalsSummaryResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<TimeTotalsSummaryResponse>() {
    /**
     * Index positions 0 to 4 here are exactly the when branch numbers in fromJson; reordering one
     * without the other would store values in the wrong fields.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of(
                    "total-mins-sum", "non-billed-mins-sum",
                    "billed-mins-sum", "non-billable-mins-sum", "billable-mins-sum"
            )
    /**
     * One Long adapter serves all five fields; "totalMinsSum" is only the name passed when it is
     * created.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
            Long::class.javaPrimitiveType,
            emptySet(), "totalMinsSum"
    )

    /**
     * Keys may come in any order and a repeated key keeps its last value.
     */
    override fun fromJson(reader: JsonReader): TimeTotalsSummaryResponse {
        var totalMinsSum: Long? = null
        var nonBilledMinsSum: Long? = null
        var billedMinsSum: Long? = null
        var nonBillableMinsSum: Long? = null
        var billableMinsSum: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Each branch throws on an explicit JSON null, so a null local below always means
                // the key was absent.
                0 -> totalMinsSum = longAdapter.fromJson(
                        reader
                ) ?: throw Util.unexpectedNull(
                        "totalMinsSum", "total-mins-sum",
                        reader
                )
                1 -> nonBilledMinsSum = longAdapter.fromJson(
                        reader
                ) ?: throw Util.unexpectedNull(
                        "nonBilledMinsSum",
                        "non-billed-mins-sum", reader
                )
                2 -> billedMinsSum = longAdapter.fromJson(
                        reader
                ) ?: throw Util.unexpectedNull(
                        "billedMinsSum",
                        "billed-mins-sum", reader
                )
                3 -> nonBillableMinsSum = longAdapter.fromJson(
                        reader
                ) ?: throw Util.unexpectedNull(
                        "nonBillableMinsSum",
                        "non-billable-mins-sum", reader
                )
                4 -> billableMinsSum = longAdapter.fromJson(
                        reader
                ) ?: throw Util.unexpectedNull(
                        "billableMinsSum",
                        "billable-mins-sum", reader
                )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Checks run in constructor argument order, so {"total-mins-sum":90,"billed-mins-sum":60}
        // fails on "non-billed-mins-sum" first, not on the later missing keys.
        return TimeTotalsSummaryResponse(
                totalMinsSum ?: throw Util.missingProperty(
                        "totalMinsSum", "total-mins-sum",
                        reader
                ),
                nonBilledMinsSum ?: throw Util.missingProperty(
                        "nonBilledMinsSum",
                        "non-billed-mins-sum", reader
                ),
                billedMinsSum ?: throw Util.missingProperty(
                        "billedMinsSum",
                        "billed-mins-sum", reader
                ),
                nonBillableMinsSum ?: throw Util.missingProperty(
                        "nonBillableMinsSum",
                        "non-billable-mins-sum", reader
                ),
                billableMinsSum ?: throw Util.missingProperty(
                        "billableMinsSum",
                        "billable-mins-sum", reader
                )
        )
    }

    /**
     * Throws on null, so nullable values need nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: TimeTotalsSummaryResponse?) {
        if (value == null) {
            throw NullPointerException(
                    "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        // Keys are written in the same order as the options table, and all five are always
        // written.
        writer.beginObject()
        writer.name("total-mins-sum")
        longAdapter.toJson(writer, value.totalMinsSum)
        writer.name("non-billed-mins-sum")
        longAdapter.toJson(writer, value.nonBilledMinsSum)
        writer.name("billed-mins-sum")
        longAdapter.toJson(writer, value.billedMinsSum)
        writer.name("non-billable-mins-sum")
        longAdapter.toJson(writer, value.nonBillableMinsSum)
        writer.name("billable-mins-sum")
        longAdapter.toJson(writer, value.billableMinsSum)
        writer.endObject()
    }

    /**
     * Capacity 47 is the exact length: 21 characters for "GeneratedJsonAdapter(", 25 for the type
     * name and 1 for the closing parenthesis.
     */
    override fun toString(): String =
        buildString(47) {
            append("GeneratedJsonAdapter(")
            append("TimeTotalsSummaryResponse")
            append(')')
        }
}
