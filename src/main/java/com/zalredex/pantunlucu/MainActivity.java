/*
 * Shows a verse picked at random from a fixed string array and changes it on Next, Previous or a
 * swipe anywhere on the screen; the current verse can be copied or shared. onCreate builds
 * everything: a banner ad, an interstitial that reloads after each close, the text view with a
 * custom font, a ViewFlipper animation for the buttons, and a Swipe detector whose events arrive
 * through an RxJava subscription. dispatchTouchEvent feeds every touch into that detector, and
 * onDestroy ends the subscription. The two button listeners share adCounter, which decides when
 * the interstitial appears.
 */
package com.zalredex.pantunlucu;

import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.github.pwittchen.swipe.library.Swipe;
import com.github.pwittchen.swipe.library.SwipeEvent;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Random;

import rx.Subscription;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class MainActivity extends AppCompatActivity {
    TextView poemText;
    Button nextButton;
    Button previousButton;
    Button copyButton;
    ViewFlipper viewFlipper;
    private Subscription subscription;
    private Swipe swipe;
    InterstitialAd interstitialAd;
    /**
     * Counts button taps between interstitials; it runs from 1 to 8 and goes back to 1 once it
     * reaches 8, and swipes never change it.
     */
    int adCounter = 1;

    /**
     * Skips null and already-ended subscriptions, so onDestroy can run any number of times.
     */
    private void safelyUnsubscribe(Subscription sub) {
        if (sub != null && !sub.isUnsubscribed()) sub.unsubscribe();
    }

    //show the interstitial ad only on every eighth call
    private void showInterstitial() {
        // Starting from 1, taps one to seven raise the counter to 8 and the eighth tap takes this
        // branch, so an ad is tried on taps 8, 16, 24 and so on. The counter resets even when no
        // ad is loaded, so a missed ad waits for the next full cycle of eight rather than showing
        // on the following tap.
        if (adCounter == 8) {
            if (interstitialAd != null && interstitialAd.isLoaded()) {
                interstitialAd.show();
            }
            adCounter = 1;
        } else {
            adCounter++;
        }
    }

    private void loadInterstitial() {
        // Calls methods on interstitialAd without a null check, so it may only run after onCreate
        // has created the ad object; a request goes out only when nothing is loading and no ad is
        // waiting.
        if (!interstitialAd.isLoading() && !interstitialAd.isLoaded()) {
            AdRequest adRequest = new AdRequest.Builder().build();
            interstitialAd.loadAd(adRequest);
        }
    }

    /**
     * Each entry is one whole verse whose lines are joined with newline characters, so the
     * TextView shows them on separate lines. The listeners pick an index with
     * nextInt(poems.length), so entries can be added or removed without touching other code, but
     * the array must not become empty, since nextInt throws when given zero.
     */
    String poems[] = {
            "Burung perkutut\n" +
                    "burung kutilang\n" +
                    "lo kentut\n" +
                    "gax bilang bilang",

            "Dari Mampang nemu kaca\n" +
                    "Daun kelor rasa ketan\n" +
                    "Liat aja tampang yang baca\n" +
                    "udah kayak Kolor Setan",


            "Malam hari main kolintang...\n" +
                    "Bersama pacar tersayang...\n" +
                    "Bagaimana hati tidak bimbang...\n" +
                    "Kepala botak minta di kepang..",

            "Buah kedodong\n" +
                    "Buah atep\n" +
                    "Dulu bencong\n" +
                    "Sekarang tetep",


            "ada' soimah'\n" +
                    "megang' kayu'\n" +
                    "'tyuz'' masalach''\n" +
                    "buatz' lou",

            "Pohon ara dibuat gubuk.. \n" +
                    "pasang pasak biar tegak.. \n" +
                    "resiko asmara dunia facebook.. \n" +
                    "cinta ditolak blokir bertindak.. ",

            "Beli kentang dibuat rujak.. \n" +
                    "biar mantap ditambah sambal.. \n" +
                    "tidur terlentang tiada nyenyak.. \n" +
                    "tidur tengkurap ada yang mengganjal..",

            "Rintik rintik turun hujan.. \n" +
                    "masuk kamar sama teman.. \n" +
                    "gadis cantik jadi pujaan.. \n" +
                    "mau dilamar kok hamil duluan... ",


            "Makan bubur diatas meja... \n" +
                    "Minumnya jus diatas rak... \n" +
                    "hari libur tetap bekerja.. \n" +
                    "Dapat bonus ambilnya di irak...",

            "Buah mangga buah kedongdong\n" +
                    "buah nanas buah apel\n" +
                    "buah manggis buah duren\n" +
                    "itulah nama\" buah buahan.''",

            "Ada tupai naek pohon ceremai\n" +
                    "biar alay yang penting bukan jablay",

            "burung gelatik diatas kepongpong\n" +
                    "biar cantik sayang giginya ompong",

            "bola pingpong dimakan gelatik\n" +
                    "biar ompong yang penting cantik",

            "makan kue cucur masih anget\n" +
                    "muka lo Ancur jelek banget!!!",

            "pohon pisang daunnya layu\n" +
                    "bisa dijadikan pupuk disawah\n"+
                    "saat abang bilang i lap yu\n" +
                    "ku cuma bisa bilang, cius miapah",

            "Pergi ke hutan mencari jerapah\n" +
                    "Jangan lupa bawa palu\n"+
                    "sekali lagi lu bilang cius miapah\n" +
                    "gue tabok pala lu",

            "Ada boboho\n" +
                    "ketemu betmen\n"+
                    "biar maho\n" +
                    "yang penting keren",

            "ikan kembung ikan sapu\n" +
                    "Burung irian burung cendrawasih\n"+
                    "Itulah pantun lucu dariku\n" +
                    "Cukup sekian terima kasih",

            " terbangn di sianq hari\n" +
                    "siap2 mao mandi\n" +
                    "nggak usah gosok gigi\n" +
                    "BIAR KUNINQ Tuh GIGI",

            "Burung Glat!k\n" +
                    "lagi Mkan Tebu. . .\n" +
                    "Kmu memang cant!k\n" +
                    "tp! k0k badannya bau.",

            "GoOd morn!ng\n" +
                    "selam4t p4g!\n" +
                    "g!gi kun!ng\n" +
                    "g pernah sikat gig!",

            "naik delman\n" +
                    "mau ke taman\n" +
                    "dia tampan\n" +
                    "tapi ko jerawatan",

            "Ada anak SMU\n" +
                    "yang lagi ngambek\n" +
                    "putih muka kamu\n" +
                    "mirip sekali buah Kesemek",

            "Minum sekuteng\n" +
                    "pake kue cucur\n" +
                    "gue ganteng\n" +
                    "tapi lu ko ancur",

            "baca koran sambil bergolek.\n" +
                    "rambut panjang di potong pendek.\n" +
                    "kalau kamu merasa jelex.\n" +
                    "jgn suka lah sling mengejek",

            "deket muara, ada madu dn jamu...\n" +
                    "nonton tv sambil minum jamu.\n" +
                    "gra 2 rndu bertahun ma qm.\n" +
                    "lihat sapi pun mirip kamu.",

            "Wajahmu memang imut,\n" +
                    "Bodimu kaya siput,\n" +
                    "Tingkahmu membuat qu salut,\n" +
                    "Tapi sayang hobimu kentut.",

            "Nasi rames, ditaro di kotak..\n" +
                    "Batu dipahat, jadinya retak..\n" +
                    "Saya gemes, kepingin jitak..\n" +
                    "Kalau melihat, kepala botak.",

            "Jalan-Jalan ke tambak\n" +
                    "naiknya naik becak\n" +
                    "ada apa di balik tembok\n" +
                    "ada nenek lagi cebok",

            "Jalan Jalan ke kota paris\n" +
                    "Lihat cwek berbaris baris\n" +
                    "sungguh cantik cwek paris\n" +
                    "tapi syang baunya amis",

            "Jalan-Jalan Ke Semarang\n" +
                    "Ada kambing makan rumput\n" +
                    "Anak-Anak pada Senang\n" +
                    "Lihat Banci goyang dangdut",

            "Jangan takut\n" +
                    "jangan khawatir\n" +
                    "itu kentut\n" +
                    "bukan petir",

            "Masak aer biar mateng\n" +
                    "Ke ciputat beli rawon\n" +
                    "Eh lu jangan sok ganteng\n" +
                    "Muka lu kaya pantat tawon",

            "Induk ayam turun ke bumi\n" +
                    "Anak ayam naik kelangit\n" +
                    "Induk ayam nyari kelangit\n" +
                    "Anak ayam nyungsep kebumi",

            "Beli kresek warnanya oren\n" +
                    "biar pesek yang penting kren",

            "Jalan Jalan ke kota arab\n" +
                    "Singgah sebentar membeli urap\n" +
                    "sungguh cantik anak arab\n" +
                    "tapi sayang pantatnya berkurap",

            "Ikan tuna bukan di tambak,\n" +
                    "jangan masuk ke dalam peti\n" +
                    "Kakek tertawa terbahak-bahak,\n" +
                    "melihat nenek pakek rok mini.",

            "Sebelum naik ke atas kasur\n" +
                    "jangan lupa baca bismillah\n" +
                    "sudah tidur nyamendengkur\n" +
                    "ngompol pula di celana.",

            "jemur batik\n" +
                    "sampai kering\n" +
                    "cewek cantik\n" +
                    "kentut nya nyaring",

            "Dari kapas jadikan benang,\n" +
                    "dri bnang jadi kan kain,\n" +
                    "sudah lepas jangan di kenang,\n" +
                    "lbih baik cari yg lain",

            "Buah kelapa dimakan kera..\n" +
                    "Burung dara terbang diangkasa..\n" +
                    "Asslamualaikum wahai saudara..\n" +
                    "Tak terasa ternyata malam minggu ya...",

            "Indung indung kepala indung,\n" +
                    "dsini hujan dsana mendung,\n" +
                    "jngan salah kan ibu mengandung,\n" +
                    "salah kan ayah yang punya burung",

            "dalm mangkok ad sagu\n" +
                    "Sgu dmsak ddkt derum\n" +
                    "mlm bsok mlm mggu\n" +
                    "dh ade rncna ke belum ?",

            "dkat batu ad gule,\n" +
                    "gule dmkn dsamping gerbang,\n" +
                    "syratny 1 kalw dg saye,\n" +
                    "jgn bjaln tp trbang ..",

            "Anx dara mandi di kali. .\n" +
                    "Mnd di kli kat sungai . .\n" +
                    "Kalaw bg punya hati\n" +
                    "tlg hti ku di msuk kn ke hti bg skLi. .",

            "Jalan2 di k0ta paris\n" +
                    "nampak rumah berbaris bris.\n" +
                    "biar qu mati di ujung keris.\n" +
                    "asakan aqu dpat si itam manis..",

            "Malam ini mlm kamis,\n" +
                    "mlm besok mlm jumaat,\n" +
                    "hri ini aq menangis,\n" +
                    "hri esok aq smagat...",

            "Makan nasi ditepi kali,\n" +
                    "nasi dmakan bersma lauk teri,\n" +
                    "mcm mana mwu berbagi,\n" +
                    "krna tx cukup bagi....",

            "Daun serai tumbuh seribu,\n" +
                    "ditanam anak dara ditepi kali,\n" +
                    "jika hdup terlalu cemburu,\n" +
                    "mati lh dicerai dak bini......",

            "Rapat - Rapatlah Si dau pinang.\n" +
                    "Buahny Lebat Beganding - ganding.\n" +
                    "Cpat Lah cpt abg pinang.\n" +
                    "Bulan Lah dpn kte berSanding..",

            "Air asam berwarna putih\n" +
                    "ade rumput di tepi prigi\n" +
                    "macam mane hati tak sdih\n" +
                    "liat kabut tak pkai brenti?",

            "Anak sekolah menginjak bumi\n" +
                    "bumi di tgan tiada yg ngendali\n" +
                    "Ya allah hya 1 pinta kami\n" +
                    "ringan kan lah beban ini"
    };

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Passing every touch to the detector before normal dispatch lets a swipe be recognised
        // anywhere on the screen, even over the buttons, while returning the result from super
        // keeps buttons and other views working as usual. swipe is assigned in onCreate, which
        // runs before any touch reaches this method.
        swipe.dispatchTouchEvent(event);
        return super.dispatchTouchEvent(event);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        //add banner ad section
        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);


        //add interstitial ad start here
        interstitialAd = new InterstitialAd(this);
        // The unit id has to be set before the first loadAd call made through loadInterstitial.
        interstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));

        //reload the interstitial ad once it has been closed
        interstitialAd.setAdListener(new AdListener()
        {
            @Override
            public void onAdClosed() {
                loadInterstitial();
            }
        });


        poemText = findViewById(R.id.text);
        // Adds 12 pixels of extra space between lines with a multiplier of 1, so the normal line
        // height is kept and only that fixed gap is added.
        poemText.setLineSpacing(12, 1);

        // Reads the font from the app's assets folder; the path is relative to that folder.
        Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/Quote.ttf");
        poemText.setTypeface(tf);

        nextButton = findViewById(R.id.Next);
        previousButton = findViewById(R.id.Previous);

        copyButton = findViewById(R.id.copy);

        //add animation
        viewFlipper = this.findViewById(R.id.ViewFlipper01);

        // Both buttons use this one pair, so Next and Previous alike slide the new view in from
        // the left and the old one out to the right.
        Animation inFromLeft = AnimationUtils.loadAnimation(this,
                android.R.anim.slide_in_left);
        Animation outToRight = AnimationUtils.loadAnimation(this,
                android.R.anim.slide_out_right);
        viewFlipper.setInAnimation(inFromLeft);
        viewFlipper.setOutAnimation(outToRight);

        //add copytext
        copyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies whatever the text view shows at the moment of the tap, so it follows the
                // latest Next, Previous or swipe change.
                ClipboardManager myClipboard =
                        (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);

                myClipboard.setText(poemText.getText());
                Toast.makeText(MainActivity.this, "Text copy", Toast.LENGTH_SHORT).show();
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Every Next tap counts toward the eighth-tap interstitial before the verse is
                // changed.
                showInterstitial();

                //view animasi
                viewFlipper.showNext();

                //view text button and randomly show the text
                int selectedPoem = new Random().nextInt(poems.length);
                // The index is drawn from 0 to poems.length - 1 with a new Random on each tap, so
                // the same verse can come up twice in a row; the flipper only animates and does
                // not track which verse is shown.
                String randomPoem = poems[selectedPoem];
                poemText.setText(randomPoem);
            }
        });

        // The isLoading check in loadInterstitial keeps this call and the later one from sending
        // two requests at once.
        loadInterstitial();

        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Previous also draws a random verse, so it does not return to the verse shown
                // before; it differs from Next only in the flip direction and shares the same ad
                // counter.
                showInterstitial();

                //view animasi
                viewFlipper.showPrevious();
                //view text button and randomly show the text
                int selectedPoem = new Random().nextInt(poems.length);
                String randomPoem = poems[selectedPoem];
                poemText.setText(randomPoem);
            }
        });

        // Skipped by loadInterstitial's guard while the request from the earlier call is still
        // loading or loaded.
        loadInterstitial();

        //add part swipe feature
        swipe = new Swipe();
        // This subscription is made only in onCreate, and onDestroy ends it.
        subscription = swipe
                .observe()
                .subscribeOn(Schedulers.computation())
                .subscribe(new Action1<SwipeEvent>() {
                    @Override
                    public void call(SwipeEvent swipeEvent) {
                        // The event value is ignored, so every kind of swipe event the detector
                        // emits picks a new random verse; this path skips showInterstitial and the
                        // flipper animation, so swipes never move adCounter.
                        int selectedPoem = new Random().nextInt(poems.length);
                        String randomPoem = poems[selectedPoem];
                        poemText.setText(randomPoem);
                    }
                });
    }


    //add part share feature
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu, menu);
        // Returning true makes the inflated menu visible.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the action_settings item is handled, and it shares the verse; the method returns
        // true for every item, including ones that fall to default.
        switch(item.getItemId()){
            case R.id.action_settings:
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                // Sends the text exactly as shown now, turned into a String because the view
                // returns a CharSequence.
                shareIntent.putExtra(Intent.EXTRA_TEXT, poemText.getText().toString());
                shareIntent.setType("text/plain");
                // The chooser asks the user to pick a target app each time instead of using a
                // remembered default.
                startActivity(Intent.createChooser(shareIntent, "Share with..."));
                break;
            default:
                break;
        }

        return true;
    }

    //part swipe feature
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the swipe stream with the screen, so it stops delivering events to poemText.
        safelyUnsubscribe(subscription);
    }


}
