// Stand-in for the feed SDK's photo entity that a download may belong to (nothing of it is read).
package com.velbeno.gifshow.entity;

public class QPhoto {
}
