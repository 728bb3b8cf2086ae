// Stand-in for the vendor magic-template SDK's task stage.
package com.velbeno.gifshow.magictemplate.model;

public class MagicTemplateTaskStage {
}
