/*
 * Holds the texts, extra bundle and theme for a permission dialog, with value-style equality over
 * all six fields. equals and hashCode use the same fields, so two instances that compare equal
 * also hash alike. toString prints every field in declaration order.
 */
package app.permission

import android.os.Bundle

class DialogArguments(
    var title: String? = null,
    var positive: String? = null,
    var negative: String? = null,
    var description: String? = null,
    var extras: Bundle? = null,
    var theme: Int = 0
) {
    /**
     * Every one of the six fields must match; the nullable ones compare equal when both sides are
     * null.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DialogArguments) return false

        return title == other.title &&
            positive == other.positive &&
            negative == other.negative &&
            description == other.description &&
            extras == other.extras &&
            theme == other.theme
    }

    override fun hashCode(): Int {
        // Null fields count as 0 in the usual 31-multiplier fold, so with every nullable field
        // null and theme 3 the hash is 3.
        return (((((title?.hashCode() ?: 0) * 31 + (positive?.hashCode() ?: 0)) * 31
                + (negative?.hashCode() ?: 0)) * 31
                + (description?.hashCode() ?: 0)) * 31
                + (extras?.hashCode() ?: 0)) * 31 + theme
    }

    override fun toString(): String {

        // The output reads like "Arguments(title=..., positive=..., ..., theme=0)", with null
        // fields printed as "null".
        val s: StringBuilder = StringBuilder("Arguments(")

        s.append("title=")
        s.append(title)

        s.append(", ")
        s.append("positive=")
        s.append(positive)

        s.append(", ")
        s.append("negative=")
        s.append(negative)

        s.append(", ")
        s.append("description=")
        s.append(description)

        s.append(", ")
        s.append("extras=")
        s.append(extras)

        s.append(", ")
        s.append("theme=")
        s.append(theme)

        s.append(")")
        return s.toString()
    }
}
