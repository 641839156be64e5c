/*
 * writeText writes a whole string as UTF-8, either replacing the file or appending to it, and
 * creates any missing parent directories first. writeFile is the same call. readLines returns
 * every line, decoded with a charset the caller chooses.
 */
package net.ot24.et.utils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;

/**
 * Small text-file helpers; parent folders are made as needed.
 */
public class FileUtils {

	public static void writeText(File file, boolean append, String text) throws IOException {
		File parent = file.getParentFile();
		if (parent != null && !parent.exists()) {
			// The result of mkdirs is not checked. If the folder can't be made, opening the
			// FileOutputStream below throws instead.
			parent.mkdirs();
		}
		Writer writer = new OutputStreamWriter(new FileOutputStream(file, append), "utf-8");
		try {
			writer.write(text);
		} finally {
			// Closing in finally releases the file even when write throws. Close also flushes the
			// bytes the writer still buffers, so the text reaches the file only here.
			writer.close();
		}
	}

	public static void writeFile(File file, boolean append, String text) throws IOException {
		writeText(file, append, text);
	}

	public static List<String> readLines(File file, String charset) throws IOException {
		List<String> lines = new ArrayList<String>();
		BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), charset));
		try {
			String line;
			// readLine strips the line terminators. An empty file gives an empty list, not null.
			while ((line = reader.readLine()) != null) {
				lines.add(line);
			}
		} finally {
			reader.close();
		}
		return lines;
	}
}
