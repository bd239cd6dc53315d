/*
 * Creates the absolute folder target/test-cache and installs it as BCApp.cacheDir; tests call
 * use() from a static initializer.
 */
package mpi.eudico.client.tool.viewer.corex;

import java.io.File;

import mpi.bc.BCApp;

/**
 * Points BCApp.cacheDir at target/test-cache before CorexPrefs loads.
 */
final class TestCache {
    private TestCache() {
    }

    static File dir() {
        return new File("target/test-cache").getAbsoluteFile();
    }

    static void use() {
        dir().mkdirs();
        BCApp.cacheDir = dir().getPath();
    }
}
