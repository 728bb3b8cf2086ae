// Stand-in for the React Native container's title-bar button options (what JS asks a title button to show).
package com.kuaishou.krn.title;

public class ButtonParams {
}
