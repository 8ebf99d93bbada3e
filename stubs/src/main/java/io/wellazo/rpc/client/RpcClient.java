package io.wellazo.rpc.client;

import com.esotericsoftware.kryo.Kryo;
import com.esotericsoftware.kryo.io.Input;
import com.esotericsoftware.kryo.io.Output;

import io.wellazo.core.exception.SystemException;
import io.wellazo.rpc.client.config.RpcClientConfig;
import io.wellazo.rpc.client.router.lookup.FixedLookup;
import io.wellazo.rpc.codec.KryoCodec;

import java.io.IOException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.net.Socket;
import java.util.Arrays;

/**
 * Stand-in for the maker's rpc library, which can't be had: hands out proxies whose every call
 * opens a connection to the server, sends the interface, method and arguments with Kryo and
 * returns the server's result. A failure on the server is thrown here as a SystemException with
 * the server's message.
 */
public class RpcClient {

    private final RpcClientConfig config;

    public RpcClient(RpcClientConfig config) {
        this.config = config;
    }

    @SuppressWarnings("unchecked")
    public <T> T getBean(Class<T> serviceInterface, FixedLookup lookup) {
        return (T) Proxy.newProxyInstance(serviceInterface.getClassLoader(), new Class<?>[]{serviceInterface},
                (proxy, method, args) -> {
                    if (method.getDeclaringClass() == Object.class) {
                        return method.invoke(this, args);
                    }
                    return call(serviceInterface, method, args, lookup);
                });
    }

    Object call(Class<?> serviceInterface, Method method, Object[] args, FixedLookup lookup) {
        String[] parameterTypes = Arrays.stream(method.getParameterTypes()).map(Class::getName).toArray(String[]::new);
        Kryo kryo = KryoCodec.newKryo();
        try (Socket socket = new Socket(lookup.getHost(), lookup.getPort())) {
            Output output = new Output(socket.getOutputStream());
            output.writeString(serviceInterface.getName());
            output.writeString(method.getName());
            kryo.writeObject(output, parameterTypes);
            kryo.writeClassAndObject(output, args);
            output.flush();

            Input input = new Input(socket.getInputStream());
            if (input.readBoolean()) {
                return kryo.readClassAndObject(input);
            }
            throw new SystemException(input.readString());
        } catch (IOException e) {
            throw new SystemException("rpc call failed: " + lookup.getHost() + ":" + lookup.getPort(), e);
        }
    }
}
