package com.huawei.sqm.common;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * <p>
 * 二元组, JSON: {"first":..., "second":...}
 * </p>
 *
 * @param <F> type of first
 * @param <S> type of second
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class Pair<F, S> {

    private F first;

    private S second;
}
