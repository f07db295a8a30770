/* Stand-in for the platform library's cipher manager: AES-256-GCM with a named random key kept in
 * <app root>/etc/cipher/<keyName>.key (created owner-only on first use); ciphertext is the Base64 text
 * of iv + encrypted data. */
package com.huawei.bsp.encrypt.cbb;

import com.huawei.bsp.deploy.util.DefaultEnvUtil;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.FileAlreadyExistsException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.attribute.PosixFilePermissions;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Base64;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class CipherManager {
    private static final CipherManager INSTANCE = new CipherManager();

    private static final String TRANSFORMATION = "AES/GCM/NoPadding";

    private static final int IV_LENGTH = 12;

    private static final int TAG_BITS = 128;

    private static final int KEY_LENGTH = 32;

    private final SecureRandom random = new SecureRandom();

    private final Map<String, SecretKey> keys = new ConcurrentHashMap<>();

    private CipherManager() {
    }

    public static CipherManager getInstance() {
        return INSTANCE;
    }

    public char[] encrypt(char[] plain, KeyType keyType, String keyName) throws CipherException {
        ByteBuffer data = StandardCharsets.UTF_8.encode(CharBuffer.wrap(plain));
        byte[] iv = new byte[IV_LENGTH];
        random.nextBytes(iv);
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, key(keyName), new GCMParameterSpec(TAG_BITS, iv));
            ByteBuffer out = ByteBuffer.allocate(IV_LENGTH + cipher.getOutputSize(data.remaining()));
            out.put(iv);
            cipher.doFinal(data, out);
            return Base64.getEncoder().encodeToString(Arrays.copyOf(out.array(), out.position())).toCharArray();
        } catch (GeneralSecurityException e) {
            throw new CipherException("encrypt failed", e);
        }
    }

    public char[] decrypt(char[] cipherText, KeyType keyType, String keyName) throws CipherException {
        byte[] all;
        try {
            all = Base64.getDecoder().decode(new String(cipherText));
        } catch (IllegalArgumentException e) {
            throw new CipherException("ciphertext is not Base64", e);
        }
        if (all.length < IV_LENGTH + TAG_BITS / Byte.SIZE) {
            throw new CipherException("ciphertext too short");
        }
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, key(keyName), new GCMParameterSpec(TAG_BITS, all, 0, IV_LENGTH));
            byte[] plain = cipher.doFinal(all, IV_LENGTH, all.length - IV_LENGTH);
            CharBuffer chars = StandardCharsets.UTF_8.decode(ByteBuffer.wrap(plain));
            Arrays.fill(plain, (byte) 0);
            return Arrays.copyOf(chars.array(), chars.limit());
        } catch (GeneralSecurityException e) {
            throw new CipherException("decrypt failed", e);
        }
    }

    private SecretKey key(String keyName) throws CipherException {
        SecretKey key = keys.get(keyName);
        if (key == null) {
            synchronized (keys) {
                key = keys.get(keyName);
                if (key == null) {
                    key = new SecretKeySpec(loadOrCreate(keyName), "AES");
                    keys.put(keyName, key);
                }
            }
        }
        return key;
    }

    private byte[] loadOrCreate(String keyName) throws CipherException {
        Path file = Paths.get(DefaultEnvUtil.getAppRoot(), "etc", "cipher", keyName + ".key");
        try {
            if (!Files.exists(file)) {
                Files.createDirectories(file.getParent());
                byte[] fresh = new byte[KEY_LENGTH];
                random.nextBytes(fresh);
                try {
                    Files.createFile(file, PosixFilePermissions.asFileAttribute(PosixFilePermissions.fromString("rw-------")));
                    Files.write(file, fresh);
                    return fresh;
                } catch (FileAlreadyExistsException e) {
                    // another process created it first: use that one
                }
            }
            byte[] stored = Files.readAllBytes(file);
            if (stored.length != KEY_LENGTH) {
                throw new CipherException("bad key file " + file);
            }
            return stored;
        } catch (IOException e) {
            throw new CipherException("cannot read or create key file " + file, e);
        }
    }
}
