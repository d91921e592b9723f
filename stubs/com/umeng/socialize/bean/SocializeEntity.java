// Stand-in for the Umeng share SDK: what a share is about, handed to the listeners.
package com.umeng.socialize.bean;

public class SocializeEntity {
}
