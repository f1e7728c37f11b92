/*
 * Combines two strategies. match tries annotations first and falls back to name matching only when
 * no annotation bound the key. assign runs the name-based matcher first and retries with the
 * annotation matcher if it throws.
 */
package com.alnelin.matcher;

import com.alnelin.core.JsonContext;
import com.alnelin.collect.JSONObject2;
import com.alnelin.collect.ObjectCreatorConfig;

public class MixMatcher implements Matcher2 {

    private static final String TAG = "MixMatcher";
    protected final UnderlineMatcher underlineMatcher;
    protected final AnnotationMatcher annotationMatcher;
    private final JsonContext config;

    public MixMatcher(JsonContext config, UnderlineMatcher underlineMatcher, AnnotationMatcher annotationMatcher) {
        this.underlineMatcher = underlineMatcher;
        this.annotationMatcher = annotationMatcher;
        this.config = config;
    }

    public MixMatcher(JsonContext config) {
        this(config, new UnderlineMatcher(config), new AnnotationMatcher(config));
    }

    @Override
    public ObjectCreatorConfig match(ObjectCreatorConfig objectConfig) {
        // 先用注解匹配
        annotationMatcher.match(objectConfig);
        // The underline matcher overwrites isEqual and valueType, so running it only after a
        // failed annotation match keeps an annotation binding intact.
        if (!objectConfig.isEqual) {
            underlineMatcher.match(objectConfig);
        }
        return objectConfig;
    }

    @Override
    public void assign(Object object, JSONObject2 jsonObject, ObjectCreatorConfig objectConfig) throws IllegalAccessException, ClassNotFoundException, InstantiationException {
        try {
            // 先用下划线匹配器赋值, 失败时再用注解匹配器
            underlineMatcher.assign(object, jsonObject, objectConfig);
        } catch (Exception e) {
            // The first exception is discarded, and a failure in this retry propagates to the
            // caller.
            annotationMatcher.assign(object, jsonObject, objectConfig);
        }
    }

    @Override
    public Object unwrap(Object obj) {
        return obj;
    }
}
