/*
 * Labels a link as Applink or Unclassified, and appends the label in parentheses when one is set,
 * e.g. "Applink(x)".
 */
package applink

class LinkStatus(val label: String?, val applink: Boolean) {
    override fun toString(): String {
        val result = if (applink) {
            "Applink"
        } else {
            "Unclassified"
        }
        if (label != null) {
            return "$result($label)"
        }
        return result
    }
}
