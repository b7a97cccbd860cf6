// Stand-in for B4A's File: text files and folders, UTF-8.
package anywheresoftware.b4a.objects.streams;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;

public class File {
    public static String getDirInternal() {
        return BA.applicationContext.getFilesDir().toString();
    }

    public static boolean Exists(String dir, String name) {
        return new java.io.File(dir, name).exists();
    }

    public static String ReadString(String dir, String name) throws IOException {
        return new String(Files.readAllBytes(new java.io.File(dir, name).toPath()), StandardCharsets.UTF_8);
    }

    public static void WriteString(String dir, String name, String text) throws IOException {
        Files.write(new java.io.File(dir, name).toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    public static boolean Delete(String dir, String name) {
        return new java.io.File(dir, name).delete();
    }

    public static void MakeDir(String parent, String dir) {
        new java.io.File(parent, dir).mkdirs();
    }

    // The names of the files in the folder.
    public static List ListFiles(String dir) {
        List list = new List();
        list.Initialize();
        String[] names = new java.io.File(dir).list();
        // A folder that cannot be listed gives an initialized, empty list here, while B4A's File
        // gives an uninitialized list.
        if (names != null)
            for (String name : names)
                list.Add(name);
        return list;
    }
}
