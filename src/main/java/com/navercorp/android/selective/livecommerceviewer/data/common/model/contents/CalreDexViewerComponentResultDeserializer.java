package com.navercorp.android.selective.livecommerceviewer.data.common.model.contents;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.lang.reflect.Type;
import viewer.contents.ComponentResult;
import viewer.contents.ViewerComponent;
import viewer.contents.ViewerComponentType;

/**
 * Reads one drawer component: its "type" names a ViewerComponentType, whose component class the
 * "component" object is read as. An unknown or missing type leaves both null, so the list skips it.
 */
public final class CalreDexViewerComponentResultDeserializer implements JsonDeserializer<ComponentResult> {
    @Override
    public ComponentResult deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        if (json == null || !json.isJsonObject()) {
            return new ComponentResult(null, null);
        }
        JsonObject object = json.getAsJsonObject();
        JsonElement typeName = object.get("type");
        ViewerComponentType type = typeName != null && typeName.isJsonPrimitive()
                ? ViewerComponentType.Companion.fromName(typeName.getAsString()) : null;
        JsonElement component = object.get("component");
        if (type == null || component == null || component.isJsonNull()) {
            return new ComponentResult(type, null);
        }
        return new ComponentResult(type, (ViewerComponent) context.deserialize(component, type.getComponentClass()));
    }
}
