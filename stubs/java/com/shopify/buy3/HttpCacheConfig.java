// Stand-in for com.shopify.buy3.HttpCacheConfig (Shopify Mobile Buy SDK): the client's disk cache of query answers.
package com.shopify.buy3;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.Comparator;

/**
 * Cache settings given to GraphClient.Config.httpCache.
 */
public abstract class HttpCacheConfig {
    private HttpCacheConfig() {
    }

    /**
     * Query answers kept as files in one folder, one file per shop, token, language and query text,
     * dropping the oldest files once the folder grows past its size limit.
     */
    public static final class DiskLru extends HttpCacheConfig {
        private final File mDir;
        private long mCacheMaxSizeBytes = 10 * 1024 * 1024;
        HttpCachePolicy mDefaultCachePolicy = HttpCachePolicy.Default.NETWORK_ONLY;

        DiskLru(File dir) {
            mDir = new File(dir, "shopify-graph");
        }

        public void setCacheMaxSizeBytes(long cacheMaxSizeBytes) {
            mCacheMaxSizeBytes = cacheMaxSizeBytes;
        }

        public void setDefaultCachePolicy(HttpCachePolicy defaultCachePolicy) {
            mDefaultCachePolicy = defaultCachePolicy;
        }

        /** The cached answer for key, or null when there is none or it is older than maxAgeMs (0: any age). */
        synchronized String read(String key, long maxAgeMs) {
            File file = fileFor(key);
            if (!file.isFile() || (maxAgeMs > 0 && System.currentTimeMillis() - file.lastModified() > maxAgeMs)) {
                return null;
            }
            try (InputStream in = new FileInputStream(file)) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) bytes.write(buffer, 0, n);
                return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
            } catch (IOException e) {
                return null;
            }
        }

        synchronized void write(String key, String answer) {
            mDir.mkdirs();
            try (OutputStream out = new FileOutputStream(fileFor(key))) {
                out.write(answer.getBytes(StandardCharsets.UTF_8));
            } catch (IOException e) {
                return;
            }
            File[] files = mDir.listFiles();
            long size = 0;
            for (File file : files) size += file.length();
            Arrays.sort(files, new Comparator<File>() {
                @Override
                public int compare(File a, File b) {
                    return Long.compare(a.lastModified(), b.lastModified());
                }
            });
            for (int i = 0; size > mCacheMaxSizeBytes && i < files.length; i++) {
                size -= files[i].length();
                files[i].delete();
            }
        }

        private File fileFor(String key) {
            try {
                byte[] hash = MessageDigest.getInstance("SHA-256").digest(key.getBytes(StandardCharsets.UTF_8));
                return new File(mDir, String.format("%064x", new BigInteger(1, hash)));
            } catch (NoSuchAlgorithmException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
