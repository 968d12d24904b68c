// Stand-in for the Unity engine's interface, which no registry serves: only the members the activity implements.
package com.unity3d.player;

public interface IUnityPlayerLifecycleEvents {
    void onUnityPlayerUnloaded();

    void onUnityPlayerQuitted();
}
