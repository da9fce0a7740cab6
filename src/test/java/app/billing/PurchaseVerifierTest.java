/*
 * Checks PurchaseVerifier.verifyPurchase against a real 2048-bit RSA key pair made fresh before
 * each test. The public key goes in as Base64 of its encoded form, and each signature is
 * SHA1withRSA over the UTF-8 bytes of the data, also in Base64. Data signed by the matching
 * private key must pass. A signature over other data, a missing key or a missing signature must be
 * refused, and a string that is not a key must throw IOException instead of returning false.
 */
package app.billing;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.util.Base64;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PurchaseVerifierTest {
    private static final String DATA = "{\"productId\":\"coins_pack_1\",\"purchaseToken\":\"token\"}";

    private KeyPair keys;
    private String publicKey;

    @Before
    public void makeKeys() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        keys = generator.generateKeyPair();
        // For an RSA public key, getEncoded returns the X.509 SubjectPublicKeyInfo bytes; this is
        // the form the verifier is handed.
        publicKey = Base64.getEncoder().encodeToString(keys.getPublic().getEncoded());
    }

    private String sign(String data) throws Exception {
        // The acceptance test passes only if this algorithm matches the one the verifier checks
        // with.
        Signature signer = Signature.getInstance("SHA1withRSA");
        signer.initSign(keys.getPrivate());
        signer.update(data.getBytes(StandardCharsets.UTF_8));
        return Base64.getEncoder().encodeToString(signer.sign());
    }

    @Test
    public void acceptsDataSignedWithTheKey() throws Exception {
        assertTrue(PurchaseVerifier.verifyPurchase(publicKey, DATA, sign(DATA)));
    }

    @Test
    public void refusesASignatureOfOtherData() throws Exception {
        // A single trailing space changes the signed bytes, which is enough for a refusal.
        assertFalse(PurchaseVerifier.verifyPurchase(publicKey, DATA, sign(DATA + " ")));
    }

    @Test
    public void refusesWithoutAKey() throws Exception {
        // The app ships the key string empty.
        assertFalse(PurchaseVerifier.verifyPurchase("", DATA, sign(DATA)));
    }

    @Test
    public void refusesWithoutASignature() throws Exception {
        assertFalse(PurchaseVerifier.verifyPurchase(publicKey, DATA, ""));
    }

    @Test(expected = IOException.class)
    public void keyThatIsNoKeyThrows() throws Exception {
        // A key that can't be parsed ends the call with an exception rather than a false result.
        PurchaseVerifier.verifyPurchase("bm90IGEga2V5", DATA, sign(DATA));
    }
}
