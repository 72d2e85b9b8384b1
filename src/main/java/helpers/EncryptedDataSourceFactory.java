/*
 * ExoPlayer DataSource.Factory whose sources read a local file through a CipherInputStream. The
 * factory holds the key, the IV and a template cipher. Each open() builds a fresh cipher of the
 * same algorithm, decrypts from the start of the file and discards plaintext up to the requested
 * position. read() then hands out at most the open length, and close() releases the stream. The
 * optional TransferListener is attached to every source created.
 */
package helpers;

import android.net.Uri;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.upstream.BaseDataSource;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.TransferListener;

import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Plays downloaded files that are stored AES/CTR encrypted, decrypting them while they are read.
 */
public final class EncryptedDataSourceFactory implements DataSource.Factory {

    /**
     * Only its algorithm name is read; each source makes its own Cipher from it.
     */
    public final Cipher cipher;
    public final SecretKeySpec secretKeySpec;
    public final IvParameterSpec ivParameterSpec;
    public final TransferListener listener;

    public EncryptedDataSourceFactory(Cipher cipher, SecretKeySpec secretKeySpec, IvParameterSpec ivParameterSpec, TransferListener listener) {
        this.cipher = cipher;
        this.secretKeySpec = secretKeySpec;
        this.ivParameterSpec = ivParameterSpec;
        this.listener = listener;
    }

    @Override
    public DataSource createDataSource() {
        // A new source per call, so each one owns its stream and counters.
        EncryptedDataSource dataSource = new EncryptedDataSource();
        if (listener != null) {
            dataSource.addTransferListener(listener);
        }
        return dataSource;
    }

    public final class EncryptedDataSource extends BaseDataSource {
        public Uri uri;
        public InputStream inputStream;
        /**
         * Bytes still allowed since open(); read() never returns more than this.
         */
        public long bytesRemaining;
        public boolean opened;

        public EncryptedDataSource() {
            // false marks the source as not a network source for transfer listeners.
            super(false);
        }

        @Override
        public long open(DataSpec dataSpec) throws IOException {
            uri = dataSpec.uri;
            // Transfer events go in order: initializing here, started only after the skip
            // succeeds, ended in close().
            transferInitializing(dataSpec);
            // Only the URI path is used, so the URI must point to a local file.
            File file = new File(uri.getPath());
            Cipher readCipher;
            try {
                // one cipher per open source, so two files can be read at once
                readCipher = Cipher.getInstance(cipher.getAlgorithm());
                readCipher.init(Cipher.DECRYPT_MODE, secretKeySpec, ivParameterSpec);
            } catch (Exception e) {
                throw new IOException(e);
            }
            inputStream = new CipherInputStream(new FileInputStream(file), readCipher);
            // Decryption runs from the start of the file, so seeking means reading and discarding;
            // e.g. position 20000 reads 8192, 8192 and then 3616 bytes.
            byte[] skipBuffer = new byte[8192];
            long toSkip = dataSpec.position;
            while (toSkip > 0) {
                int read = inputStream.read(skipBuffer, 0, (int) Math.min(skipBuffer.length, toSkip));
                // A file shorter than the requested position ends early and fails open().
                if (read < 0) {
                    throw new EOFException();
                }
                toSkip -= read;
            }
            // With no length given, the rest is file length minus position, which assumes stored
            // and decrypted lengths are equal; e.g. a 50000-byte file opened at 20000 gives 30000.
            bytesRemaining = dataSpec.length != C.LENGTH_UNSET ? dataSpec.length : file.length() - dataSpec.position;
            opened = true;
            transferStarted(dataSpec);
            return bytesRemaining;
        }

        @Override
        public int read(byte[] buffer, int offset, int length) throws IOException {
            // A zero-length request returns 0 before any end check.
            if (length == 0) {
                return 0;
            }
            // The open length is used up, so end of input is reported without touching the stream.
            if (bytesRemaining == 0) {
                return C.RESULT_END_OF_INPUT;
            }
            // The request is clamped to bytesRemaining; e.g. 4096 asked with 1000 left reads at
            // most 1000.
            int read = inputStream.read(buffer, offset, (int) Math.min(length, bytesRemaining));
            // The file can end before bytesRemaining reaches 0, and that is also reported as end
            // of input.
            if (read < 0) {
                return C.RESULT_END_OF_INPUT;
            }
            bytesRemaining -= read;
            bytesTransferred(read);
            return read;
        }

        @Override
        public Uri getUri() {
            return uri;
        }

        @Override
        public void close() throws IOException {
            uri = null;
            // The finally block clears the stream and sends transferEnded once for an opened
            // source, even when closing throws; a second close() does nothing more.
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
            } finally {
                inputStream = null;
                if (opened) {
                    opened = false;
                    transferEnded();
                }
            }
        }
    }
}
