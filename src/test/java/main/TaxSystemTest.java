/*
 * End-to-end tests that write an optional config, start a Server with a chosen list of plug-ins,
 * feed it console lines and compare the printed output. The bal lines in that output carry the
 * balance arithmetic, and taxes land in SC_Staat.
 */
package main;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import org.bukkit.Server;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class TaxSystemTest {
    @TempDir
    File dir;

    /**
     * Each call builds a fresh Server, so players and balances start over. A config file written
     * earlier in the same test is read again when config is null.
     */
    private String run(String config, String lines, String... plugins) throws Exception {
        File file = new File(dir, "TaxSystem/config.yml");
        if (config != null) {
            file.getParentFile().mkdirs();
            Files.write(file.toPath(), ("moneyaccount: {name: SC_Staat}\n" + config).getBytes("UTF-8"));
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PrintStream console = System.out;
        System.setOut(new PrintStream(out, true, "UTF-8"));
        try {
            Server server = new Server(dir, plugins);
            for (String line : lines.split("\n")) {
                server.run(line);
            }
        } finally {
            System.setOut(console);
        }
        String text = out.toString("UTF-8");
        // Drops the output up to the first newline, which assumes the plug-in's start prints
        // exactly one line.
        return text.substring(text.indexOf('\n') + 1);
    }

    @Test
    void firstStartWritesDefaultsAndDisabledPluginGetsNoListener() throws Exception {
        // Only Vault is listed, so the payment is untaxed and SC_Staat gets nothing.
        assertEquals("al 90.0\nSC_Staat 0.0\n", run(null, "join al\ngive al 100\npay al bo 10\nbal al\nbal SC_Staat", "Vault"));
        assertTrue(Files.readAllLines(new File(dir, "TaxSystem/config.yml").toPath()).contains("  onsaneeconomypay: 1.5"));
        // SaneEconomy is listed without Vault; al starts again at 0, and the untaxed payment of 1
        // leaves -1.
        assertEquals("al -1.0\n", run(null, "pay al bo 1\nbal al", "SaneEconomy"));
    }

    @Test
    void payChargesEditedFeeUnlessCancelledOrExempt() throws Exception {
        // At 10%, paying 20 leaves 78. Payments of 78 and 71 are cancelled because 85.8 and 78.1
        // exceed 78. Once exempt, al pays 8 untaxed and ends at 70.
        assertEquals("[al] fee\nPayment cancelled.\nPayment cancelled.\nal 70.0\nSC_Staat 2.0\n",
                run("taxes: {onsaneeconomypayactive: true, onsaneeconomypay: 10}\nmessages: {onsaneeconomypay: fee}",
                        "join al\ngive al 100\npay al bo 20\npay al bo 78\npay al bo 71\nperm al taxsystem.notaxes\npay al bo 8\nbal al\nbal SC_Staat"));
    }

    @Test
    void commandListsTaxesInForce() throws Exception {
        // taxsystem x has an argument, so the usage line is printed.
        assertEquals("§a[TaxSystem]§7ChestShop: buy 15.0%, sell 15.0%\n§a[TaxSystem]§7SaneEconomy pay: 1.5%\n/taxsystem\n", run(null, "taxsystem\ntaxsystem x"));
        assertEquals("§a[TaxSystem]§7Jobs: 20.0%\n", run("jobs: {taxes: {all: true, percent: 20}}", "taxsystem"));
    }

    @Test
    void plotClaimIsPaidOrCancelled() throws Exception {
        // 600 less 500 leaves 100, too little for the second claim.
        assertEquals("dave claimed the plot.\nClaim cancelled.\ndave 100.0\nSC_Staat 500.0\n",
                run("squaredplot: {activate: true, moneyonclaim: 500}", "join dave\ngive dave 600\nclaim dave\nclaim dave\nbal dave\nbal SC_Staat"));
    }

    @Test
    void chestShopTaxesTheReceiverUnlessExemptPoorOrAtStateShop() throws Exception {
        // ann pays 10% of the 100 she receives and ben pays 20%: 50+100-100-10 is 40, and
        // 200-100+100-20 is 180.
        assertEquals("[ann] taxed\nann 40.0\nben 180.0\nSC_Staat 30.0\n",
                run("taxes: {onchestshopbuyactive: true, onchestshopbuy: 10, onchestshopsell: 20}\nmessages: {onchestshopcreate: taxed}",
                        "join ann\njoin ben\ngive ann 50\ngive ben 200\nquit ann\nbuy ben ann 100\nsell ben ann 100\nshop ann\nbal ann\nbal ben\nbal SC_Staat"));
        // This run reuses the file with the 10% and 20% rates, yet SC_Staat only pays out 10
        // twice, so none of the sales is taxed.
        assertEquals("SC_Staat -20.0\n", run(null, "join ann\njoin ben\njoin cid\nperm ann taxsystem.notaxes\nbuy ben ann 100\nsell cid SC_Staat 10\ngive ben 200\nsell ben SC_Staat 10\nbal SC_Staat"));
    }

    @Test
    void jobsTaxGoesToStateUnlessExempt() throws Exception {
        // taxes.notaxes, not taxsystem.notaxes, exempts the second 50, so 45 plus 50 gives 95.
        assertEquals("jo 95.0\nSC_Staat 5.0\n", run("jobs: {taxes: {all: true, percent: 10}}", "join jo\njob jo 50\nperm jo taxes.notaxes\njob jo 50\nbal jo\nbal SC_Staat"));
    }

    @Test
    void onTimeTaxTakesPercentFromChosenPlayers() throws Exception {
        String ontime = "messages: {ontime: {consoletaxmessage: tax}}\ntaxes: {ontime: {active: true, percent: 10, timeminutes: 2, ";
        String actions = "join on\ngive on 100\ngive off 100\nwait 3\nbal on\nbal off";
        // The tax is taken twice in 3 minutes: 100, then 90, then 81.
        assertEquals("tax\ntax\ntax\ntax\non 81.0\noff 81.0\n", run(ontime + "offlineplayers: true, onlineplayers: true}}", actions));
        assertEquals("tax\ntax\non 81.0\noff 81.0\n", run(ontime + "onlineandoffline: true}}", actions));
    }
}
