// Stand-in for the effectsar beauty engine (native, can't load on the JVM): a face detection result.
package com.effectsar.labcv.effectsdk;

public class BefFaceInfo {
    public static class Face106 {
    }

    private final Face106[] faces;

    public BefFaceInfo(Face106[] faces) {
        this.faces = faces;
    }

    public Face106[] getFace106s() {
        return faces;
    }
}
