package app.base

/**
 * Style group configuration
 */
data class StyleGroup(
    val interval: Int,
    val styles: List<StyleItem>?
)
