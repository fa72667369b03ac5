/*
 * Turns a certificate string into a public key and encrypts bytes with it in one call. parseKey
 * reads the string's bytes as an X.509 certificate, parseCertificate takes its public key, and
 * encrypt builds a Cipher for that key's algorithm. Every checked failure is passed on to the
 * caller.
 */
package com.ku6.kutv.pay;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

/**
 * Encryption with the public key of an X.509 certificate.
 */
public abstract class RsaCrypto {

    private static PublicKey parseCertificate(String cert) throws IOException, CertificateException {
        return parseKey(cert).getPublicKey();
    }

    /**
     * Encrypts data with the public key of the given certificate.
     */
    public static byte[] encrypt(byte[] data, String cert)
            throws IOException, InvalidKeyException, NoSuchAlgorithmException, CertificateException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {

        PublicKey key = parseCertificate(cert);
        // The transformation is only the key's algorithm name, so mode and padding are the
        // provider's defaults. A single doFinal means the data must fit one block for the key
        // size.
        Cipher rsa = Cipher.getInstance(key.getAlgorithm());
        rsa.init(Cipher.ENCRYPT_MODE, key);
        return rsa.doFinal(data);
    }

    private static Certificate parseKey(String s) throws IOException, CertificateException {
        CertificateFactory cf = CertificateFactory.getInstance("X.509");
        // getBytes uses the platform default charset; the X.509 CertificateFactory accepts DER
        // bytes as well as PEM text.
        ByteArrayInputStream bis = new ByteArrayInputStream(s.getBytes());
        Certificate cert = cf.generateCertificate(bis);
        bis.close();
        return cert;
    }

}
