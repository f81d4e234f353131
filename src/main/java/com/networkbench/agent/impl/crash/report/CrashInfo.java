/*
 * Records one crash-related event (name, type, source, message) with a timestamp in whole seconds
 * since the agent's start time, and turns it into a five-element JSON array for harvesting. The
 * timestamp is fixed when the object is built. Setters can replace any field afterwards.
 */
package com.networkbench.agent.impl.crash.report;

import com.networkbench.agent.impl.harvest.type.HarvestableArray;
import com.networkbench.agent.impl.util.AgentConfig;
import com.networkbench.com.google.gson.JsonArray;
import com.networkbench.com.google.gson.JsonPrimitive;

import java.util.concurrent.TimeUnit;

public class CrashInfo extends HarvestableArray{
    /**
     * Field initializers run before the constructor body, so the offset is taken at construction.
     * For example, now 1,000,120 s minus a start of 1,000,000 s gives 120.
     */
    private long timestamp = currentSeconds()-AgentConfig.getInstance().getStartSeconds();
    private String name;
    private String type;
    private String source;
    private String message;

    public CrashInfo(String name,String type,String source,String message){
        this.name = name;
        this.type = type;
        this.source = source;
        // A null message is kept as null and later written out as a JSON null.
        if(message == null){
            this.message = null;
        }else{
            try{
                // Messages longer than 100 characters are cut to their first 100 characters. The
                // catch keeps any failure here from escaping the constructor.
                if(message.length()>100){
                    message = message.substring(0,100);
                }
            }catch(Exception e){
            }
            this.message = message;
        }
    }

    private long currentSeconds() {
        // TimeUnit.convert truncates, so 1,500 ms becomes 1 second.
        return TimeUnit.SECONDS.convert( System.currentTimeMillis(), TimeUnit.MILLISECONDS);
    }

    public long getTimestamp() {
        return timestamp;
    }

    @Override
    public JsonArray asJsonArray() {
        // The order is fixed as name, timestamp, type, source, message. A null field still takes
        // its slot as a JSON null, so each value keeps its position.
        JsonArray result = new JsonArray();

        if(name != null){
            result.add(new JsonPrimitive(name));
        }
        else{
            result.add(null);
        }
        result.add(new JsonPrimitive(timestamp));
        if(type != null){
            result.add(new JsonPrimitive(type));
        }
        else{
            result.add(null);
        }
        if(source != null){
            result.add(new JsonPrimitive(source));
        }
        else{
            result.add(null);
        }
        if(message != null){
            result.add(new JsonPrimitive(message));
        }
        else{
            result.add(null);
        }
        return result;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public String getSource() {
        return source;
    }

    public String getMessage() {
        return message;
    }


    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setSource(String source) {
        this.source = source;
    }

    /**
     * Stores the message as given, without the 100-character cut that the constructor applies.
     */
    public void setMessage(String message) {
        this.message = message;
    }

    public void setName(String name){
        this.name = name;
    }
    public enum InteractionType{
        OnClick,OnTouch
    }
}
