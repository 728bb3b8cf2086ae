// Stand-in for the switch config SDK's list value: the JSON entries stored under one switch key.
package com.kwai.sdk.switchconfig;

import com.google.gson.JsonElement;

import java.util.ArrayList;

public class SwitchList extends ArrayList<JsonElement> {
}
