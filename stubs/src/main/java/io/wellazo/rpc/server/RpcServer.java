package io.wellazo.rpc.server;

import com.esotericsoftware.kryo.Kryo;
import com.esotericsoftware.kryo.io.Input;
import com.esotericsoftware.kryo.io.Output;

import io.wellazo.core.exception.SystemException;
import io.wellazo.rpc.codec.KryoCodec;
import io.wellazo.rpc.server.config.ExporterBean;
import io.wellazo.rpc.server.config.RpcServerConfig;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Arrays;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the maker's rpc library, which can't be had: listens on host:port over TCP and
 * answers each connection's one call by invoking the exported object, on threads of its own.
 */
public class RpcServer {

    private final RpcServerConfig config;

    private final ExecutorService workers = Executors.newCachedThreadPool();

    public RpcServer(RpcServerConfig config) {
        this.config = config;
    }

    /**
     * Binds at once, so an address in use fails here, then accepts on a thread of its own.
     */
    public void start() {
        ServerSocket serverSocket;
        try {
            serverSocket = new ServerSocket(config.getPort(), 50, InetAddress.getByName(config.getHost()));
        } catch (IOException e) {
            throw new SystemException("rpc server can't listen on " + config.getHost() + ":" + config.getPort(), e);
        }
        Thread acceptor = new Thread(() -> {
            while (true) {
                try {
                    Socket socket = serverSocket.accept();
                    workers.execute(() -> serve(socket));
                } catch (IOException e) {
                    return;
                }
            }
        }, "rpc-server-" + config.getPort());
        acceptor.start();
    }

    void serve(Socket socket) {
        Kryo kryo = KryoCodec.newKryo();
        try (Socket s = socket) {
            Input input = new Input(s.getInputStream());
            String serviceInterface = input.readString();
            String methodName = input.readString();
            String[] parameterTypes = kryo.readObject(input, String[].class);
            Object[] args = (Object[]) kryo.readClassAndObject(input);

            Output output = new Output(s.getOutputStream());
            try {
                Object result = invoke(serviceInterface, methodName, parameterTypes, args);
                output.writeBoolean(true);
                kryo.writeClassAndObject(output, result);
            } catch (Exception e) {
                Throwable cause = e instanceof InvocationTargetException ? e.getCause() : e;
                output.writeBoolean(false);
                output.writeString(cause.getMessage() != null ? cause.getMessage() : cause.toString());
            }
            output.flush();
        } catch (IOException e) {
            // the caller went away; nothing to answer
        }
    }

    Object invoke(String serviceInterface, String methodName, String[] parameterTypes, Object[] args)
            throws ReflectiveOperationException {
        ExporterBean exporter = config.getExporter(serviceInterface);
        if (exporter == null) {
            throw new SystemException("no service exported for " + serviceInterface);
        }
        for (Method method : exporter.getServiceInterface().getMethods()) {
            String[] types = Arrays.stream(method.getParameterTypes()).map(Class::getName).toArray(String[]::new);
            if (method.getName().equals(methodName) && Arrays.equals(types, parameterTypes)) {
                return method.invoke(exporter.getServiceObject(), args);
            }
        }
        throw new SystemException("no method " + methodName + " in " + serviceInterface);
    }
}
