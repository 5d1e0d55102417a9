/*
 * Runs aapt on target/res.apk and checks that each generated R resource ID appears in its resource
 * dump with matching type and name, and that the push message permission is declared.
 */
package com.dradedor.langmaster;

import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.Scanner;
import org.junit.Test;

public class ResApkTest {
    private static String dump(String what) throws Exception {
        // The \A delimiter makes Scanner return all output as one token.
        return new Scanner(new ProcessBuilder("aapt", "dump", what, "target/res.apk").start().getInputStream())
                .useDelimiter("\\A").next();
    }

    @Test
    public void eachIdResolvesToItsResource() throws Exception {
        String resources = dump("resources");
        for (Class<?> type : R.class.getClasses()) {
            for (Field id : type.getFields()) {
                // For example, id 0x7f020000 in R.drawable named logo gives "resource 0x7f020000
                // com.dradedor.langmaster:drawable/logo:".
                String line = String.format("resource 0x%08x com.dradedor.langmaster:%s/%s:",
                        id.getInt(null), type.getSimpleName(), id.getName());
                assertTrue(line, resources.contains(line));
            }
        }
    }

    @Test
    public void declaresThePushMessagePermission() throws Exception {
        // The trailing newline stops a longer permission name with this prefix from matching.
        assertTrue(dump("permissions").contains("permission: " + Manifest.permission.C2D_MESSAGE + "\n"));
    }
}
