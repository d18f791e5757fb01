/*
 * Collects string predicates for message processing in the order added. getFilters returns an
 * immutable snapshot, so later addFilter calls do not change a result already returned.
 */
package com.lorbevia.im.api;

import com.google.common.base.Predicate;
import com.google.common.collect.ImmutableList;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息处理相关配置
 */
public final class ProcessOpts {
    private List<Predicate<String>> filters = new ArrayList<>();

    public ProcessOpts addFilter(Predicate<String> filter) {
        filters.add(filter);
        return this;
    }

    public List<Predicate<String>> getFilters() {
        return ImmutableList.copyOf(filters);
    }
}
