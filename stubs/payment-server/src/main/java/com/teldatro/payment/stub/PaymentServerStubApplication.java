package com.teldatro.payment.stub;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

/**
 * Stand-in for the payment-server-main service, not the real server. Listens on server.port,
 * default 8080.
 */
@SpringBootApplication
public class PaymentServerStubApplication {

    public static void main(String[] args) {
        SpringApplication.run(PaymentServerStubApplication.class, args);
    }
}
