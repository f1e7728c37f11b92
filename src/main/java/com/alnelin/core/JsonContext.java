/*
 * Holds the shared components of the JSON library (Json, JSONFactory, ObjectCreator, Cache,
 * Formatter and Matcher2) as public fields that any holder of the context can read or replace.
 * createDefault first builds an empty context and then passes that same instance into the
 * constructor of each component it creates, except the cache. The no-argument constructor leaves
 * every field but listType null until something assigns them.
 */
package com.alnelin.core;

import com.alnelin.core.cache.Cache;
import com.alnelin.core.cache.SimpleCache;
import com.alnelin.collect.JSONFactory;
import com.alnelin.collect.JSONFactoryImpl;
import com.alnelin.creator.ObjectCreator;
import com.alnelin.creator.SuperObjectCreator;
import com.alnelin.json.format.Formatter;
import com.alnelin.json.format.PrettyFormatter;
import com.alnelin.matcher.Matcher2;
import com.alnelin.matcher.MixMatcher;

import java.util.ArrayList;
import java.util.List;

import org.json2.Json;

/**
 * Json context
 */
public class JsonContext {

    public Matcher2 reader;
    public ObjectCreator encoder;
    public Cache cache;
    public Json json;
    public JSONFactory parser;
    public Formatter converter;
    /**
     * List implementation class, ArrayList unless reassigned; neither constructor touches it, so
     * it keeps this value after the six-argument constructor too.
     */
    public Class<? extends List> listType = ArrayList.class;

    public JsonContext() {
    }

    /**
     * Assigns the six components exactly as given. The encoder parameter is typed as
     * SuperObjectCreator even though the field accepts any ObjectCreator. The components exist
     * before this context does, so none of them can have been handed this instance.
     */
    public JsonContext(Json json, Matcher2 reader, SuperObjectCreator encoder, JSONFactory parser, Cache cache, Formatter converter) {
        this.json = json;
        this.reader = reader;
        this.encoder = encoder;
        this.parser = parser;
        this.cache = cache;
        this.converter = converter;
    }

    /**
     * Create a default json context
     *
     * @return default json context
     */
    public static JsonContext createDefault() {
        // Created empty first so that the same reference can be passed into each component
        // constructed below.
        JsonContext jsonContext = new JsonContext();
        jsonContext.json = new Json(jsonContext);//Json
        jsonContext.parser = new JSONFactoryImpl(jsonContext);//JSONParser
        jsonContext.encoder = new SuperObjectCreator(jsonContext, true);// ObjectCreator
        // SimpleCache is the one component here built without a reference to the context.
        jsonContext.cache = new SimpleCache();// cache
        jsonContext.converter = new PrettyFormatter(jsonContext);// convert
        jsonContext.reader = new MixMatcher(jsonContext);
        return jsonContext;
    }
}
