package io.wellazo.rpc.codec;

import com.esotericsoftware.kryo.Kryo;
import com.esotericsoftware.kryo.util.DefaultInstantiatorStrategy;

import org.objenesis.strategy.StdInstantiatorStrategy;

/**
 * Stand-in for the maker's rpc library, which can't be had: the Kryo codec that client and
 * server share. Lucene's Document, Field and Term are not Serializable, so any class is written
 * without registration, and classes without a no-arg constructor are made through Objenesis.
 */
public class KryoCodec {

    /**
     * A Kryo instance is not thread-safe: each connection takes a new one.
     */
    public static Kryo newKryo() {
        Kryo kryo = new Kryo();
        kryo.setRegistrationRequired(false);
        kryo.setReferences(true);
        kryo.setInstantiatorStrategy(new DefaultInstantiatorStrategy(new StdInstantiatorStrategy()));
        return kryo;
    }
}
