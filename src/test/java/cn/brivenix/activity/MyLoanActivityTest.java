/*
 * Exercises the emergency-contact form of MyLoanActivity, opened for a logged-in customer with the
 * field hasElinkman:0. pick opens a relation popup and taps one of its buttons. submit clears old
 * errors and toasts, fills the names and phones, taps next and reports the first field with an
 * error as "index: message", else the latest toast. The tests check the stored relation codes, the
 * order in which checks stop a submit, and that a valid form starts LoanNextActivity.
 */
package cn.brivenix.activity;

import android.app.Application;
import android.widget.TextView;

import cn.brivenix.R;
import cn.brivenix.StandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyLoanActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private MyLoanActivity form;

    @Before
    public void setUp() throws Exception {
        StandIn.start();
        StandIn.logOut();
    }

    private void open(String phone) throws Exception {
        StandIn.logIn(phone, "hasElinkman:0");
        form = Robolectric.buildActivity(MyLoanActivity.class).setup().get();
    }

    /** Picks a relation for a contact's relation field through the popup. */
    private void pick(TextView relation, int button) {
        StandIn.tap(relation);
        // The latest popup is the one this tap opened, and it must close once a relation is
        // chosen.
        StandIn.tap((TextView) shadowOf(app).getLatestPopupWindow().getContentView().findViewById(button));
        assertFalse(shadowOf(app).getLatestPopupWindow().isShowing());
    }

    /** Fills the form, taps next and returns the error: "index of the field: its error", else the toast. */
    private String submit(String name1, String phone1, String name2, String phone2) {
        TextView[] fields = {form.contactsOne, form.relationshipOne, form.phoneOne,
                form.contactsTwo, form.relationshipTwo, form.phoneTwo};
        for (TextView field : fields) {
            // Clearing first ensures that the index returned below belongs to this submit, not to
            // an earlier one.
            field.setError(null);
        }
        form.contactsOne.setText(name1);
        form.phoneOne.setText(phone1);
        form.contactsTwo.setText(name2);
        form.phoneTwo.setText(phone2);
        ShadowToast.reset();
        StandIn.tap(form.loanNext);
        // A refused submit must leave the next button enabled so the user can try again.
        assertTrue(form.loanNext.isEnabled());
        // Indices follow the fields array: 0 and 3 are names, 1 and 4 are relations, 2 and 5 are
        // phones, and the first field with an error is reported.
        for (int i = 0; i < fields.length; i++) {
            if (fields[i].getError() != null) {
                return i + ": " + fields[i].getError();
            }
        }
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void contactsWithRelationsOpenLoanAmount() throws Exception {
        open("13977400001");
        pick(form.relationshipOne, R.id.relationship_parent);
        pick(form.relationshipTwo, R.id.relationship_friend);
        assertEquals("父母", form.relationshipOne.getText().toString());
        assertEquals("朋友", form.relationshipTwo.getText().toString());
        // relationOne and relationTwo are compared as one concatenated string: parent gives 03 and
        // friend gives 13, making "0313".
        assertEquals("03" + "13", form.relationOne + form.relationTwo);
        form.contactsOne.setText("张三");
        form.phoneOne.setText("13800000011");
        form.contactsTwo.setText("李四");
        form.phoneTwo.setText("13800000012");
        // The click is made directly rather than through submit, because success is awaited until
        // an activity start is queued instead of being read from errors.
        form.loanNext.performClick();
        StandIn.waitUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals(LoanNextActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void everyFormCheckStopsTheSubmit() throws Exception {
        String own = "13977400002";
        open(own);
        String name = form.getString(R.string.input_name), relation = form.getString(R.string.input_relation);
        String phone = form.getString(R.string.input_phone), badName = "请输入正确中文名字";
        String badPhone = "您输入的手机号有误，请认真输入", ownPhone = "联系人电话不能与注册手机号相同，请重新输入";
        // In order: all fields empty gives index 0 with the name prompt, "Tom" fails the name
        // format that a two-character name passes, and a valid name with no relation picked moves
        // on to index 1.
        assertEquals("0: " + name, submit("", "", "", ""));
        assertEquals("0: " + badName, submit("Tom", "", "", ""));
        assertEquals("1: " + relation, submit("张三", "", "", ""));
        pick(form.relationshipOne, R.id.relationship_lovers);
        assertEquals("2: " + phone, submit("张三", "", "", ""));
        // Empty fields are reported before a bad phone format.
        assertEquals("3: " + name, submit("张三", "12345", "", ""));
        // A one-character second name fails the name format, while two characters pass.
        assertEquals("3: " + badName, submit("张三", "12345", "李", ""));
        assertEquals("4: " + relation, submit("张三", "12345", "李四", ""));
        pick(form.relationshipTwo, R.id.relationship_other);
        assertEquals("5: " + phone, submit("张三", "12345", "李四", ""));
        // Once every field is filled, phone formats are checked: "12345" fails at index 2, and a
        // ten-digit number fails at index 5.
        assertEquals("2: " + badPhone, submit("张三", "12345", "李四", "13800000012"));
        assertEquals("5: " + badPhone, submit("张三", "13800000011", "李四", "1380000001"));
        // With valid formats, each of the following cases isolates one cross-field conflict
        // reported by toast: equal names, a contact phone equal to the customer's own phone in
        // either slot, and two equal contact phones.
        assertEquals("紧急联系人姓名冲突，请认真检查", submit("张三", "13800000011", "张三", "13800000012"));
        assertEquals(ownPhone, submit("张三", own, "李四", "13800000012"));
        assertEquals(ownPhone, submit("张三", "13800000011", "李四", own));
        assertEquals("紧急联系人电话冲突，请认真检查", submit("张三", "13800000011", "李四", "13800000011"));
        // None of the refused submits may have started an activity.
        assertEquals(null, shadowOf(app).getNextStartedActivity());
    }
}
