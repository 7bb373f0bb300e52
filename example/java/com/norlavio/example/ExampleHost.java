/*
 * Example host, not part of the plugin, and no test: run under Robolectric by
 *   mvn -q -Pexample test -Dexample.job=JOB -Dexample.input=FILE
 * It starts the host (HostApp), then makes the host's calls for one job (class <Job>Job in this
 * package, e.g. novel -> NovelJob) with the calls and fill of the input file, printing every
 * callback the host receives and the views it gets back.
 */
package com.norlavio.example;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Files;
import java.nio.file.Paths;

@RunWith(RobolectricTestRunner.class)
public class ExampleHost {

    @Test
    public void run() throws Exception {
        String job = System.getProperty("example.job");
        JSONObject input = new JSONObject(new String(Files.readAllBytes(Paths.get(System.getProperty("example.input"))), "UTF-8"));
        System.out.println("== job " + job + " with " + System.getProperty("example.input"));
        HostApp.start(input);
        Class.forName("com.norlavio.example." + Character.toUpperCase(job.charAt(0)) + job.substring(1) + "Job")
                .getMethod("run", JSONObject.class, HostCallbacks.class)
                .invoke(null, input, new HostCallbacks());
    }

    @After
    public void stop() {
        HostApp.stop();
    }
}
