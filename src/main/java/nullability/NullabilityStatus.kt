/*
 * Immutable value pairing report levels before and after a version, with equality, hashing and
 * text built from all three fields.
 */
package nullability

import kotlin.reflect.jvm.internal.impl.load.java.ReportLevel
import versions.Version

/**
 * The after level defaults to the before level, so one level gives the same report on both sides
 * of sinceVersion.
 */
class NullabilityStatus(
    @JvmField val reportLevelBefore: ReportLevel,
    @JvmField val sinceVersion: Version? = Version(1, 0, 0),
    @JvmField val reportLevelAfter: ReportLevel = reportLevelBefore
) {

    override fun hashCode(): Int {
        val result = reportLevelBefore.hashCode() * 31
        // Folds the three fields with multiplier 31; a null sinceVersion contributes 0.
        return reportLevelAfter.hashCode() + (result + (sinceVersion?.version ?: 0)) * 31
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is NullabilityStatus) {
            return false
        }
        if (reportLevelBefore != other.reportLevelBefore) {
            return false
        }
        if (sinceVersion != other.sinceVersion) {
            return false
        }
        return reportLevelAfter == other.reportLevelAfter
    }

    override fun toString(): String {
        return "JavaNullabilityAnnotationsStatus(reportLevelBefore=" + reportLevelBefore + ", sinceVersion=" + sinceVersion + ", reportLevelAfter=" + reportLevelAfter + ')'
    }

    companion object {
        @JvmField
        val DEFAULT = NullabilityStatus(ReportLevel.STRICT)
    }
}
