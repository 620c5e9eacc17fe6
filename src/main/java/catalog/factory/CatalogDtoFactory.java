/*
 * Returns one serializer picked by the index fixed at construction, so a single class can stand in
 * for many distinct no-argument producers. Indices 0 through 10 ask the catalog DTO types for
 * their serializers, and 11 yields the shared ModelSerializer instance. Any other value, including
 * a negative one, builds a fresh key-value serializer of text keys and JSON values on every call.
 */
package catalog.factory;

import co.brivedex.imis.feature.catalog.data.remote.dto.CatalogProductDetailDto;
import co.brivedex.imis.feature.catalog.data.remote.dto.CatalogVarietyGroupDto;
import co.brivedex.imis.feature.catalog.data.remote.dto.CategoryDto;
import co.brivedex.imis.feature.catalog.data.remote.dto.ProductAttributeDefDto;
import co.brivedex.imis.feature.catalog.data.remote.dto.ProductFilterBooleanDto;
import co.brivedex.imis.feature.catalog.data.remote.dto.ProductFilterValueDto;
import co.brivedex.imis.feature.catalog.data.remote.dto.ProductPriceFilterDto;
import co.brivedex.imis.feature.catalog.data.remote.dto.ProductSearchResponseDto;
import co.brivedex.imis.feature.catalog.data.remote.dto.ProductSummaryDto;

import functions.Producer;

import json.JsonValueSerializer;

import models.ModelSerializer;

import serializers.KeyValueSerializer;
import serializers.TextSerializer;

public final class CatalogDtoFactory implements Producer {
    /**
     * Chooses the branch in invoke; it is final, so a given instance always returns the same kind
     * of serializer.
     */
    public final int index;

    public CatalogDtoFactory(int index) {
        this.index = index;
    }

    @Override
    public final Object invoke() {
        switch (index) {
            case 0:
                return CatalogProductDetailDto.childSerializer();
            case 1:
                return CatalogVarietyGroupDto.childSerializer();
            case 2:
                return CategoryDto.childSerializer();
            // CategoryDto is the only type with three entries (indices 2, 3 and 4), each taken
            // from a different accessor.
            case 3:
                return CategoryDto.childMapSerializer();
            case 4:
                return CategoryDto.childListSerializer();
            case 5:
                return ProductAttributeDefDto.childSerializer();
            case 6:
                return ProductFilterBooleanDto.childSerializer();
            case 7:
                return ProductFilterValueDto.childSerializer();
            case 8:
                return ProductPriceFilterDto.childSerializer();
            case 9:
                return ProductSearchResponseDto.childSerializer();
            case 10:
                return ProductSummaryDto.childSerializer();
            case 11:
                return ModelSerializer.INSTANCE;
            // Reached for 12 and above as well as for negative indices, so an out-of-range index
            // does not throw.
            default:
                return new KeyValueSerializer(TextSerializer.INSTANCE, JsonValueSerializer.INSTANCE);
        }

    }

}
