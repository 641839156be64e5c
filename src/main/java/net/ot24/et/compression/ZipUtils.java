/*
 * Compresses and decompresses data in two formats. Gzip goes from text to bytes and back, printing
 * any error and returning null or an empty string. Raw zlib data goes bytes to bytes through
 * Deflater and Inflater, and inflate throws on bad input. deflate and inflate are inverses, as are
 * gzipCompress and gzipDecompress. The native Deflater and Inflater state is released in finally
 * blocks, where closeQuietly also closes the output buffers.
 */
package net.ot24.et.compression;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.DataFormatException;
import java.util.zip.Deflater;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;
import java.util.zip.Inflater;

public class ZipUtils {

	//压缩
	public static byte[] gzipCompress(String str) {
		// Encodes with the platform default charset. gzipDecompress decodes with that same
		// default, so both ends must agree on it.
		byte[] bytes=str.getBytes();
		try {
			byte[] b = null;
			ByteArrayOutputStream bo = new ByteArrayOutputStream();
			GZIPOutputStream gzip = new GZIPOutputStream(bo);
			gzip.write(bytes);
			// finish writes the gzip trailer into bo before its bytes are taken. Any exception
			// returns null instead.
			gzip.finish();
			gzip.close();
			b = bo.toByteArray();
			bo.close();
			return b;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	//解压
	public static String gzipDecompress(byte[] byteSource) {
		byte[] decompressed=null;
		try {
			ByteArrayInputStream bis = new ByteArrayInputStream(byteSource);
			GZIPInputStream gzip = new GZIPInputStream(bis);
			byte[] buf = new byte[1024];
	        int num = -1;
	        ByteArrayOutputStream baos = new ByteArrayOutputStream();
	        // read returns -1 at the end of the gzip data, and each pass copies only the num bytes
	        // actually read.
	        while((num = gzip.read(buf, 0, buf.length)) != -1)
	        {
	                baos.write(buf, 0, num);
	        }
	        decompressed = baos.toByteArray();
	        baos.flush();
	        baos.close();
	        
	        gzip.close();
	        bis.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Any failure, including input that is not gzip, leaves decompressed null and gives an
		// empty string rather than an error.
		return decompressed!=null?new String(decompressed):"";
	}
	
	
	/**
	 * 通过Inflater解压数据
	 *
	 * @param rawData 使用Deflater压缩过的数据
	 * @return 返回解压后的结果
	 * @throws IOException
	 * @throws DataFormatException
	 */
	public static byte[] inflate(byte[] rawData) throws IOException, DataFormatException {
		Inflater inflater = new Inflater();
		ByteArrayOutputStream outputStream = null;
		try {
			inflater.setInput(rawData);
			// The input length is only the initial capacity; the stream grows when the inflated
			// output exceeds it.
			outputStream = new ByteArrayOutputStream(rawData.length);
			byte[] buffer = new byte[1024];
			// Inflates in 1024-byte chunks until the stream end marker. If the input is truncated,
			// inflate returns 0 with no input left and a DataFormatException is thrown.
			while (!inflater.finished()) {
				int count = inflater.inflate(buffer);
				if (count == 0 && (inflater.needsInput() || inflater.needsDictionary())) {
					throw new DataFormatException("incomplete deflate stream");
				}
				outputStream.write(buffer, 0, count);
			}
			outputStream.close();
			return outputStream.toByteArray();
		} finally {
			inflater.end();
			closeQuietly(outputStream);
		}
	}

	/**
	 * Deflater压缩
	 */
	public static byte[] deflate(byte [] rawData) {
		Deflater deflater = new Deflater(Deflater.DEFAULT_COMPRESSION);
		ByteArrayOutputStream outputStream = null;
		try {
			deflater.setInput(rawData);
			// finish marks the input as complete. Without it, finished() never becomes true and
			// the loop below would not end.
			deflater.finish();
			outputStream = new ByteArrayOutputStream(rawData.length);
			byte[] buffer = new byte[1024];
			while (!deflater.finished()) {
				int count = deflater.deflate(buffer);
				outputStream.write(buffer, 0, count);
			}
			return outputStream.toByteArray();
		} finally {
			// end frees the native zlib memory even when deflating throws. The Deflater can't be
			// used afterwards.
			deflater.end();
			closeQuietly(outputStream);
		}
	}

	/**
	 * 关闭输出流
	 */
    static void closeQuietly(OutputStream outputStream) {
        // Null is allowed, for a stream that was never created, and a failing close is ignored.
        if (outputStream != null) {
            try {
                outputStream.close();
            } catch (IOException ignored) {
            }
        }
    }



}
