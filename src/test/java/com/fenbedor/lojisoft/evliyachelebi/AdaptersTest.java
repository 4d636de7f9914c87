/*
 * Builds each list adapter over hand-made model objects and inflates single rows through it,
 * checking which model field lands in which text view. setUp makes a fresh Robolectric activity
 * and ListView for every test. row attaches an adapter to that list and inflates one row, and text
 * reads a TextView from it by id. The orders helper supplies one fully filled tanker order and one
 * sparse one. That one list drives the land-order, report and unloading adapters, and lets the
 * report adapter be checked on absent fields and on per-position backgrounds.
 */
package com.fenbedor.lojisoft.evliyachelebi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.fenbedor.lojisoft.evliyachelebi.adapters.ImageGalleryAdapter;
import com.fenbedor.lojisoft.evliyachelebi.adapters.LandOrderAdapter;
import com.fenbedor.lojisoft.evliyachelebi.adapters.LoadingOperationListAdapter;
import com.fenbedor.lojisoft.evliyachelebi.adapters.NewLoadListAdapter;
import com.fenbedor.lojisoft.evliyachelebi.adapters.ReportsAdapter;
import com.fenbedor.lojisoft.evliyachelebi.adapters.UnloadingOperationListAdapter;
import com.fenbedor.lojisoft.evliyachelebi.adapters.Uss;
import com.fenbedor.lojisoft.evliyachelebi.adapters.UssListAdapter;
import com.fenbedor.lojisoft.evliyachelebi.models.ImageGalleryItem;
import com.fenbedor.lojisoft.evliyachelebi.models.LandOrder;
import com.fenbedor.lojisoft.evliyachelebi.models.LandPosition;
import com.fenbedor.lojisoft.evliyachelebi.models.account.LoadList;

import java.util.ArrayList;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The list adapters no screen uses yet, given their items by a caller: each row shows its item's fields. */
@RunWith(RobolectricTestRunner.class)
public class AdaptersTest {

    /**
     * Context the adapters inflate their rows with; rebuilt before each test so no view state
     * carries over between tests.
     */
    private Activity activity;
    /**
     * Parent passed to getView so rows inflate with list layout parameters; row re-points it at
     * each adapter under test.
     */
    private ListView list;

    @Before
    public void setUp() {
        // setup() takes the activity through create, start and resume, so it is a fully running
        // context for inflation.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        list = new ListView(activity);
    }

    /**
     * Passing null as convertView forces a fresh inflation, so the row reflects only the item at
     * position and never a recycled row's leftover text.
     */
    private View row(BaseAdapter adapter, int position) {
        list.setAdapter(adapter);
        return adapter.getView(position, null, list);
    }

    /**
     * A wrong id fails loudly: a view that is not a TextView throws ClassCastException and an
     * absent one a NullPointerException.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * The first order fills every field the adapters read; the second fills only plate, driver and
     * two deliberately empty fields, so rows can be checked on absent values.
     */
    private static ArrayList<LandOrder> orders() throws Exception {
        ArrayList<LandOrder> orders = new ArrayList<>();
        // org.json accepts single-quoted strings, which keeps these literals free of escaped
        // double quotes.
        orders.add(new LandOrder(new JSONObject("{'LOADINGDATE':'2017-11-06T09:30:00+03:00','TRAILERPLATENUMBER':'34 TR 101',"
                + "'VEHICLEPLATENUMBER':'34 AB 123','DRIVERNAME':'Ali','DRIVERSURNAME':'Yılmaz','SUPPLIERNAME':'Doğu Petrol',"
                + "'GOODTYPE':'Motorin','SENDERREGION':'Kerkük','ARRIVALREGION':'Mersin','SENDERFACTORY':'Baiji Rafinerisi',"
                + "'ARRIVALFACTORY':'Ataş Terminali','TRCMR':'TR-5521','IRAKCMR':'IQ-7780','IRAKNET':'30.120','TRNET':'30.080',"
                + "'LEAKAGE':'40'}")));
        // SUPPLIERNAME is a JSON null while LEAKAGE is the four-letter string null; both must
        // still end up as empty text in the report row.
        orders.add(new LandOrder(new JSONObject("{'VEHICLEPLATENUMBER':'06 CD 456','DRIVERNAME':'Veli','DRIVERSURNAME':'Kaya',"
                + "'SUPPLIERNAME':null,'LEAKAGE':'null'}")));
        return orders;
    }

    @Test
    public void tankerOrderRowsShowTheirOrders() throws Exception {
        // The loading timestamp's date part is shown as day.month.year with dots, and the driver's
        // name and surname are joined by one space.
        View tanker = row(new LandOrderAdapter(activity, orders()), 0);
        assertEquals("34 AB 123", text(tanker, R.id.txt_plate_number));
        assertEquals("06.11.2017", text(tanker, R.id.txt_create_date));
        assertEquals("Ali Yılmaz", text(tanker, R.id.txt_driver));

        // One adapter instance serves both rows, so the background check compares positions within
        // the same adapter.
        ReportsAdapter reports = new ReportsAdapter(activity, orders());
        View report = row(reports, 0);
        // Joining all twelve report fields with a bar checks their order and values in one
        // assertion; an empty field would show as two bars in a row.
        assertEquals("34 AB 123|Doğu Petrol|Motorin|Kerkük|Mersin|Baiji Rafinerisi|Ataş Terminali|TR-5521|IQ-7780|30.120|30.080|40",
                String.join("|", text(report, R.id.txt_vehicle_plate_number), text(report, R.id.txt_supplier),
                        text(report, R.id.txt_good_type), text(report, R.id.txt_sender_region), text(report, R.id.txt_arrival_region),
                        text(report, R.id.txt_sender_factory), text(report, R.id.txt_arrival_factory), text(report, R.id.txt_tr_cmr),
                        text(report, R.id.txt_iraq_cmr), text(report, R.id.txt_ir_net), text(report, R.id.txt_tr_net),
                        text(report, R.id.txt_leakage)));
        // Row 0's background is opaque white (alpha FF, all channels FF).
        assertEquals(0xFFFFFFFF, ((ColorDrawable) report.getBackground()).getColor());
        View second = row(reports, 1);
        // The sparse order gives supplier and leakage both as empty text, hence the two trailing
        // bars after the plate.
        assertEquals("06 CD 456||", text(second, R.id.txt_vehicle_plate_number) + "|" + text(second, R.id.txt_supplier)
                + "|" + text(second, R.id.txt_leakage));
        // Row 1 is light grey, so the report background depends on position, not on content.
        assertEquals(0xFFEEEEEE, ((ColorDrawable) second.getBackground()).getColor());

        // The unloading row shares the land-order row's date format and joined driver name, and
        // adds trailer plate, supplier and both CMR numbers.
        View unloading = row(new UnloadingOperationListAdapter(activity, orders()), 0);
        assertEquals("06.11.2017|34 TR 101|34 AB 123|Ali Yılmaz|Doğu Petrol|TR-5521|IQ-7780",
                String.join("|", text(unloading, R.id.txt_loading_date), text(unloading, R.id.txt_trailer_plate_number),
                        text(unloading, R.id.txt_vehicle_plate_number), text(unloading, R.id.txt_driver),
                        text(unloading, R.id.txt_supplier), text(unloading, R.id.txt_tr_cmr), text(unloading, R.id.txt_iraq_cmr)));
    }

    @Test
    public void loadingOperationRowShowsItsPosition() throws Exception {
        ArrayList<LandPosition> positions = new ArrayList<>();
        // A position rather than an order: it carries an ID, a creation timestamp and a tanker
        // safety check id on top of the order fields.
        positions.add(new LandPosition(new JSONObject("{'ID':'7','CREATEDDATE':'2017-11-05T08:00:00+03:00',"
                + "'LOADINGDATE':'2017-11-05T10:15:00+03:00','TRAILERPLATENUMBER':'34 TR 101','VEHICLEPLATENUMBER':'34 AB 123',"
                + "'DRIVERNAME':'Ali','DRIVERSURNAME':'Yılmaz','SUPPLIERNAME':'Doğu Petrol','TRCMR':'TR-5521','IRAKCMR':'IQ-7780',"
                + "'TANKERSAFETYCHECKID':'KNT-0042'}")));
        View loading = row(new LoadingOperationListAdapter(activity, positions), 0);
        // The document number column shows TANKERSAFETYCHECKID, not the position's ID.
        assertEquals("05.11.2017|KNT-0042|34 TR 101|34 AB 123|Ali Yılmaz|Doğu Petrol|TR-5521|IQ-7780",
                String.join("|", text(loading, R.id.txt_loading_date), text(loading, R.id.txt_document_no),
                        text(loading, R.id.txt_trailer_plate_number), text(loading, R.id.txt_vehicle_plate_number),
                        text(loading, R.id.txt_driver), text(loading, R.id.txt_supplier), text(loading, R.id.txt_tr_cmr),
                        text(loading, R.id.txt_iraq_cmr)));
    }

    @Test
    public void loadRowShowsItsLoad() throws Exception {
        ArrayList<LoadList> loads = new ArrayList<>();
        // Id and RefNo are given but not asserted; only the seven route and content fields below
        // are compared.
        loads.add(new LoadList(new JSONObject("{'Id':'5a01a18c90183913c4d29871','RefNo':'05098','BranchName':'Gebze Antrepo',"
                + "'DepartureCityName':'Kocaeli','DepartureCountyName':'Gebze','ArrivalCityName':'Ankara',"
                + "'ArrivalCountyName':'Çankaya','OrderContent':'2 Adet','UnloadingCustomerAddressType':'Depo'}")));
        View load = row(new NewLoadListAdapter(activity, loads), 0);
        assertEquals("Kocaeli|Gebze|Ankara|Çankaya|Gebze Antrepo|2 Adet|Depo",
                String.join("|", text(load, R.id.departure_city_name), text(load, R.id.departure_countname),
                        text(load, R.id.arrival_cityname), text(load, R.id.arrival_countname), text(load, R.id.txt_antrepo),
                        text(load, R.id.txt_ordercontent), text(load, R.id.txt_unloadingcustomeraddresstype)));
    }

    @Test
    public void galleryCellShowsItsPhotoAndUssRowItsLabel() {
        // A blank 40x30 bitmap; only its identity matters to the check below.
        Bitmap photo = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        ArrayList<ImageGalleryItem> images = new ArrayList<>();
        images.add(new ImageGalleryItem(photo));
        View cell = row(new ImageGalleryAdapter(activity, images), 0);
        // assertSame proves the cell's ImageView shows the item's own Bitmap object, not an equal
        // copy.
        assertSame(photo, ((BitmapDrawable) ((ImageView) cell.findViewById(R.id.img)).getDrawable()).getBitmap());

        ArrayList<Uss> actions = new ArrayList<>();
        // A Uss is built from two strings; the row check below reads neither of them back.
        actions.add(new Uss("EndPosition", "Pozisyonu Bitir"));
        View uss = row(new UssListAdapter(activity, actions), 0);
        // every row has the same fixed label, whatever its Uss holds
        assertTrue(text(uss, R.id.txt_actiondescription).startsWith("Pozisyon seferlerini sonland"));
    }
}
