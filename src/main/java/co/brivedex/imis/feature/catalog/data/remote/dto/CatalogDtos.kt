/*
 * Wire models for catalog responses, decoded with kotlinx-serialization: product summaries and
 * search pages, product details with variety groups, a recursive category tree, attribute
 * definitions and filter options. Fields with defaults may be absent from the JSON. The other
 * fields must be present, or decoding throws. Each companion exposes ready-made serializers for
 * the nested collections as static JVM methods.
 */
package co.brivedex.imis.feature.catalog.data.remote.dto

import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer

// Each DTO's childSerializer() is the serializer of its nested field.

@Serializable
data class ProductSummaryDto(val id: Long, val title: String, val price: Long = 0, val tags: List<String> = emptyList()) {
    companion object {
        @JvmStatic fun childSerializer() = ListSerializer(String.serializer())
    }
}

@Serializable
data class ProductSearchResponseDto(val items: List<ProductSummaryDto> = emptyList(), val total: Int = 0) {
    /**
     * Wraps the generated ProductSummaryDto serializer in a list serializer; each call builds a
     * new instance.
     */
    companion object {
        @JvmStatic fun childSerializer() = ListSerializer(ProductSummaryDto.serializer())
    }
}

@Serializable
data class CatalogVarietyGroupDto(val id: Long, val title: String, val values: List<String> = emptyList()) {
    companion object {
        @JvmStatic fun childSerializer() = ListSerializer(String.serializer())
    }
}

@Serializable
data class CatalogProductDetailDto(
    val id: Long,
    val title: String,
    val price: Long = 0,
    val varietyGroups: List<CatalogVarietyGroupDto> = emptyList(),
) {
    companion object {
        @JvmStatic fun childSerializer() = ListSerializer(CatalogVarietyGroupDto.serializer())
    }
}

/**
 * Categories nest to any depth through children, and decoding recurses once per level. A leaf with
 * no children key decodes with an empty list.
 */
@Serializable
data class CategoryDto(val id: Long, val title: String, val children: List<CategoryDto> = emptyList()) {
    companion object {
        /**
         * Unlike the other companions, this one returns the category's own serializer, which is
         * also the element type of children.
         */
        @JvmStatic fun childSerializer() = serializer()

        /**
         * Decodes objects keyed by strings, e.g. {"a":{"id":1,"title":"x"}} gives one entry whose
         * category has no children.
         */
        @JvmStatic fun childMapSerializer() = MapSerializer(String.serializer(), serializer())

        @JvmStatic fun childListSerializer() = ListSerializer(serializer())
    }
}

@Serializable
data class ProductAttributeDefDto(val key: String, val title: String, val options: List<String> = emptyList()) {
    companion object {
        @JvmStatic fun childSerializer() = ListSerializer(String.serializer())
    }
}

@Serializable
data class ProductFilterValueDto(val key: String, val title: String, val values: List<String> = emptyList()) {
    companion object {
        @JvmStatic fun childSerializer() = ListSerializer(String.serializer())
    }
}

/**
 * values holds JSON booleans, e.g. [true,false] decodes to both options in that order.
 */
@Serializable
data class ProductFilterBooleanDto(val key: String, val title: String, val values: List<Boolean> = emptyList()) {
    companion object {
        @JvmStatic fun childSerializer() = ListSerializer(Boolean.serializer())
    }
}

/**
 * min, max and steps are kept exactly as sent; nothing here relates the steps to the range.
 */
@Serializable
data class ProductPriceFilterDto(val min: Long, val max: Long, val steps: List<Long> = emptyList()) {
    companion object {
        @JvmStatic fun childSerializer() = ListSerializer(Long.serializer())
    }
}
